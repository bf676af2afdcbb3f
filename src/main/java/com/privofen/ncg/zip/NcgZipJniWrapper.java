/*
 * Forwards each call unchanged to the NcgZipNative instance given to the constructor and returns
 * its result as is, with no checks of its own. Handles are plain long values: an archive handle
 * from createArchiveContext() is initialized together with a core handle, findEntry() yields entry
 * handles, and createZipInputStreamContext() yields the stream handles used by read, seek, tell,
 * eof and getContentSize. For initArchiveContext, initNcgSdkCoreContext, read, seek and
 * setSecureClockFromServer, callers treat an int result of 0 as success.
 */
package com.privofen.ncg.zip;

public class NcgZipJniWrapper {
    
    private NcgZipNative mNcgZipJni;
    
    public NcgZipJniWrapper (NcgZipNative ncgZipJni) {
        
        mNcgZipJni = ncgZipJni;
    }
    
    public long createArchiveContext() {
        
        return mNcgZipJni.hPAWEPxAAVDcywArudJS();
    }

    public long createZipInputStreamContext(long zipEntryContext) {
        
        return mNcgZipJni.JqMpfOeVyTZjBJQefmxQ(zipEntryContext);
    }

    public void destroyArchiveContext(long archiveContext) {
        
        mNcgZipJni.ARmaodSxbohWjytLUbnp(archiveContext);
    }

    public void destroyEntryContext(long entryContext) {
        
        mNcgZipJni.UNTSICumBcnfOFdEQGwE(entryContext);
    }
    
    public void destroyZipInputStream(long streamContext) {
        
        mNcgZipJni.TgCbZgvDlYOPLzGjXroB(streamContext);
    }

    public boolean eof(long streamContext) {
        
        return mNcgZipJni.GgKbJYwkUJwPqIWaLOCK(streamContext);
    }

    public long findEntry(long archiveContext, String path) {
        
        return mNcgZipJni.ckwyDcbdvYCDVdlQecZN(archiveContext, path);
    }

    public int getContentSize(long streamContext) {
        
        return mNcgZipJni.nSTtsPLVRRHGRxXRWGMQ(streamContext);
    }

    public String getEntryName(long entryContext) {
        
        return mNcgZipJni.dxHIZlLqCjGgQxQSiBXA(entryContext);
    }

    public long getSize(long entryContext) {
        
        return mNcgZipJni.daErcEqRiafwSONgrbuV(entryContext);
    }

    public int initArchiveContext(long archiveContext, long coreContext, String ncgFilePath) {
        
        return mNcgZipJni.diKHfsyRoXIJpJxnfwpF(archiveContext, coreContext, ncgFilePath);
    }
    
    public int initNcgSdkCoreContext(long coreContext, String key, String userId, String deviceId) {
        
        return mNcgZipJni.beSasvCHxglMwoYiaurd(coreContext, key, userId, deviceId);
    }
    
    /**
     * The number of bytes actually read comes back in outReadLength[0], because the return value
     * carries only the status.
     */
    public int read(long streamContext, byte[] destBuffer, int requiredLength, int[] outReadLength) {
        
        return mNcgZipJni.ByhwdDVgPJYWdSrbynSB(streamContext, destBuffer, requiredLength, outReadLength);
    }

    /**
     * whence takes the SEEK_SET, SEEK_CUR or SEEK_END values 0, 1 and 2 defined in
     * ZipEntryInputStream.
     */
    public int seek(long streamContext, int count, int whence) {
        
        return mNcgZipJni.GaMmvoRuAxxgJzBNRDAT(streamContext, count, whence);
    }
    
    public int setSecureClockFromServer(long coreContext, String serverUrl) {
        
        return mNcgZipJni.GUHsLwIKVxfEoFlfeQhE(coreContext,  serverUrl);
    }

    public int tell(long streamContext) {
        
        return mNcgZipJni.XjwUCbCdCvuAwgHLQALY(streamContext);
    }
}
