/*
 * Wraps one native entry handle, reading its name and size through the shared wrapper, and opens a
 * new native stream on each getInputStream() call as a ZipEntryInputStream that owns its own
 * handle and is closed on its own.
 */
package com.privofen.ncg.zip;

import java.io.InputStream;

public class NcgZipEntry {
    
    private NcgZipJniWrapper mNcgZipJni;
    
    private long mEntryContext;
    
    public NcgZipEntry(long entryContext, NcgZipJniWrapper ncgZipJni){
        mEntryContext = entryContext;
        mNcgZipJni = ncgZipJni;
    }

    public void close() {
        
        // Zeroing the handle after destroying it makes a repeated close() do nothing.
        if (mEntryContext != 0) {
            mNcgZipJni.destroyEntryContext(mEntryContext);
            mEntryContext = 0;
        }
    }

    public String getEntryName() {
        
        return mNcgZipJni.getEntryName(mEntryContext);
    }
    
    public InputStream getInputStream() throws NcgZipException {
        
        long streamContext;
        
        streamContext = mNcgZipJni.createZipInputStreamContext(mEntryContext);
        
        if (streamContext == 0) {
            throw new NcgZipException("Cannot create ZipInputStream. \n"
                    + "You should check Logcat log for the reason of the err.");
        }
        
        return new ZipEntryInputStream(mNcgZipJni, streamContext);
    }

    public long getSize() {
        
        return mNcgZipJni.getSize(mEntryContext);
    }
}
