/*
 * Stand-in for the native NCG zip reader (the JNI library behind NcgZipJniWrapper), which cannot
 * be had. It opens nothing: every archive, entry and stream call fails, so a protected archive is
 * never read.
 */
package com.privofen.ncg.zip;

public class NcgZipNative
{
    /** A generic failure of the reader. */
    static final int FAILURE = -1;

    public long hPAWEPxAAVDcywArudJS() { return 0L; }
    public long JqMpfOeVyTZjBJQefmxQ(long zipEntryContext) { return 0L; }
    public void ARmaodSxbohWjytLUbnp(long archiveContext) { }
    public void UNTSICumBcnfOFdEQGwE(long entryContext) { }
    public void TgCbZgvDlYOPLzGjXroB(long streamContext) { }
    public boolean GgKbJYwkUJwPqIWaLOCK(long streamContext) { return true; }
    public long ckwyDcbdvYCDVdlQecZN(long archiveContext, String path) { return 0L; }
    public int nSTtsPLVRRHGRxXRWGMQ(long streamContext) { return 0; }
    public String dxHIZlLqCjGgQxQSiBXA(long entryContext) { return ""; }
    public long daErcEqRiafwSONgrbuV(long entryContext) { return 0L; }
    public int diKHfsyRoXIJpJxnfwpF(long archiveContext, long coreContext, String ncgFilePath) { return FAILURE; }
    public int beSasvCHxglMwoYiaurd(long coreContext, String key, String userId, String deviceId) { return FAILURE; }
    public int ByhwdDVgPJYWdSrbynSB(long streamContext, byte[] destBuffer, int requiredLength, int[] outReadLength) { return FAILURE; }
    public int GaMmvoRuAxxgJzBNRDAT(long streamContext, int count, int whence) { return FAILURE; }
    public int GUHsLwIKVxfEoFlfeQhE(long coreContext, String serverUrl) { return FAILURE; }
    public int XjwUCbCdCvuAwgHLQALY(long streamContext) { return FAILURE; }
}
