/*
 * Opens a packaged file through native code and hands out its entries by path. open() must run
 * first: it asks the native side for an archive handle, stores it in mArchiveContext, then
 * initializes it with the core handle of the NcgZipCore given to the constructor and the file
 * path. findEntry() passes that handle to the native lookup and wraps each entry handle it gets
 * back in an NcgZipEntry, and close() releases the archive handle.
 */
package com.privofen.ncg.zip;

import java.util.Iterator;

public class NcgZipArchive {
    
    private NcgZipCore mNcgZipCore;
    private NcgZipJniWrapper mNcgZipJni;
    
    /**
     * Native archive handle; 0 means none has been created yet or it has already been released.
     */
    private long mArchiveContext = 0;
    
    public NcgZipArchive(NcgZipCore ncgZipCore) {
        
        mNcgZipCore = ncgZipCore;
        // Reuses the core's wrapper, so the archive, its entries and their streams call native
        // code through the same wrapper as the core.
        mNcgZipJni = mNcgZipCore.mNcgZipJni;
    }

    /**
     * Resets mArchiveContext after destroying it, so a second call does nothing.
     */
    public void close() {
        
        if (mArchiveContext != 0) {
            mNcgZipJni.destroyArchiveContext(mArchiveContext);
            mArchiveContext = 0;
        }
    }

    public NcgZipEntry findEntry(String path) throws NcgZipException {
        
        long entryContext;
        
        // A result of 0 is treated as no such entry and gives null, -1 is treated as an error, and
        // any other value becomes the entry's handle.
        entryContext = mNcgZipJni.findEntry(mArchiveContext, path);
        
        if (entryContext == 0) {
            return null;
        }
        
        if (entryContext == -1) {
            throw new NcgZipException("Cannot create ZipEntryContext.\n"
                            + "You should check Logcat log for the reason of the err.");
        }
        
        return new NcgZipEntry(entryContext, mNcgZipJni);
    }

    public Iterator<NcgZipEntry> getZipEntryIterator() {
        
        throw new UnsupportedOperationException();
    }

    public void open(String ncgFile) throws NcgZipException {
        
        // If initialization fails below, the created handle stays in mArchiveContext, so close()
        // still releases it.
        mArchiveContext = mNcgZipJni.createArchiveContext();
        
        if (mArchiveContext == 0) {
            throw new NcgZipException("Cannot create ZipArchiveContext.\n"
                            + "You should check Logcat log for the reason of the err.");
        }
        
     // initialize ZipArchiveContext
        int errorCode;
        String msg;
        
        errorCode = mNcgZipJni.initArchiveContext(mArchiveContext, 
                                                        mNcgZipCore.mNcgSdkCoreContext, 
                                                        ncgFile);
        
        if (errorCode != 0) {
            // Prints the code as eight hex digits, e.g. 255 becomes 0x000000ff and -1 becomes
            // 0xffffffff.
            msg = String.format("initArchiveContext() Failed : ErrorCode : 0x%08x", 
                                     errorCode);
            throw new NcgZipException(msg);
        }
    }
}
