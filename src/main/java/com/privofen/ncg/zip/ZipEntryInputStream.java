/*
 * Adapts a native stream handle to java.io.InputStream: reads pull bytes through the wrapper into
 * a temporary array and copy them into the caller's buffer, while available() and skip() work from
 * the native content size and current position. Marking is not supported, and close() releases the
 * handle only once.
 */
package com.privofen.ncg.zip;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;

class ZipEntryInputStream extends InputStream {

	final int SEEK_SET = 0;
	final int SEEK_CUR = 1;
	final int SEEK_END = 2;

	long streamContext;
	NcgZipJniWrapper jni;

	public ZipEntryInputStream(NcgZipJniWrapper ncgZipJni, long streamCtx) {
		jni = ncgZipJni;
		streamContext = streamCtx;
	}

	@Override
	public int available() {
		// Caps the answer at 10240 bytes; e.g. content of 50000 at position 45000 gives 5000, and
		// at position 0 gives 10240.
		long contentSize = jni.getContentSize(streamContext);
		long current = jni.tell(streamContext);

		if(contentSize - current >= 10 * 1024) {
		    return 10*1024;
		} else {
		    return (int) (contentSize - current);
		}
	}
	
	@Override
	public void close() throws IOException {
		super.close();

		if (streamContext != 0) {
			jni.destroyZipInputStream(streamContext);
			streamContext = 0;
		}
	}

	@Override
	public void mark(int limit) {
	}

	@Override
	public boolean markSupported() {
		return false;
	}

	@Override
	public int read() throws IOException {

		byte dataBytes[] = new byte[1];

		int bytesRead = read(dataBytes);

		if (bytesRead == 1) {
			// Masking turns a signed byte such as -1 into 255, which keeps -1 free to mean end of
			// stream.
			return dataBytes[0] & 0xFF;

		} else {
			return -1;
		}
	}

    @Override
    public int read(byte[] buffer) throws IOException {
        
        return read(buffer, 0, buffer.length);
    }
	
	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {

		// With a 10-byte buffer, offset 4 and length 8 need 12 bytes, so this throws before any
		// native call.
		if (buffer.length < offset + length) {
		    throw new IndexOutOfBoundsException("Too long length");
		}

		if (length <= 0) {
		    return 0;
		}

		int bytesToRead = length;
		byte dataBuffer[] = new byte[bytesToRead];
		int[] outReadLength = { 0 };
		int retCode;
		int bytesRead;
		int i;

		retCode = jni.read(streamContext, dataBuffer, bytesToRead, outReadLength);

		if (retCode != 0) {
			throw new IOException("Failed to read : " + Integer.toHexString(retCode));
		}
        
        bytesRead = outReadLength[0];
        
        // A successful native read of zero bytes is reported to the caller as end of stream.
        if(bytesRead == 0) {
            
            return -1;
        }
        
        
		for (i = 0; i < length; i++) {
		    
		    if(i+offset >= offset+length){
		        break;
		    }
		    
			buffer[i+offset] = dataBuffer[i];
		}
		
		return bytesRead;
	}

	@Override
	public void reset() throws IOException {

		if (this.markSupported() == false) {
			throw new IOException("mark/reset not supported");
		}
	}
	@Override
	public long skip(long skipCount) throws IOException {

		int retCode;

		if (skipCount < 0) {
			throw new InvalidParameterException();
		}

		// Remaining bytes are floored at zero for the clamp; e.g. size 100 at position 30 turns a
		// request of 500 into a skip of 70.
		long remaining = jni.getContentSize(streamContext) - jni.tell(streamContext);
		skipCount = Math.min(skipCount, Math.max(0, remaining));
		skipCount = Math.min(skipCount, Integer.MAX_VALUE);

		// Moves relative to the current position; the count is limited to the bytes left and to
		// the int range.
		retCode = jni.seek(streamContext, (int) skipCount, SEEK_CUR);

		if (retCode != 0) {
			throw new IOException("Failed to seek the file");
		}
		// Reports the limited count that was passed to the native seek.
		return skipCount;
	}
}
