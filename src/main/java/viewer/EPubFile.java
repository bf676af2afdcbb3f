/*
 * Random-access byte source: seek to a position, query the total length, and read into a slice of
 * a byte array.
 */
package viewer;

public interface EPubFile {
    void seek(long j);

    long length();

    int read(byte[] bArr, int i, int i2);
}
