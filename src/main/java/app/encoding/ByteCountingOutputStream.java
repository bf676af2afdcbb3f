/*
 * Discards every byte written and keeps only a running total, so callers can measure output size
 * without storing the output.
 */
package app.encoding;

import java.io.OutputStream;

public final class ByteCountingOutputStream extends OutputStream {
    public long byteCount = 0;

    @Override // java.io.OutputStream
    public final void write(int i) {
        this.byteCount++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) {
        this.byteCount += bArr.length;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) {
        // These are the usual OutputStream range checks. Offset 2 with length 4 on a 5-byte array
        // throws because 2+4 exceeds 5, and a negative sum catches int overflow.
        if (i < 0 || i > bArr.length || i2 < 0 || (i + i2) - bArr.length > 0 || (i + i2) < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.byteCount += i2;
    }
}
