/*
 * A random-access byte source: reads into part of a buffer, reports its total length, and moves
 * the read position with seek.
 */
package app.viewer.position;

public interface EpubFileInfo {
    int read(byte[] buffer, int offset, int length);
    long length();
    void seek(long position);
}
