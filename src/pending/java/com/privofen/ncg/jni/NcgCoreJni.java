/*
 * Declares the Java side of a native interface as instance methods with no Java bodies, so every
 * call crosses into native code. Every method except nzbPWHqRZLoZWaEexlZP and VdifekAfjvuuQfQGFCdL
 * takes a long handle, either first or right after a leading byte array. The object declares no
 * fields, so any state a call depends on is on the native side or in the handle passed in. Callers
 * hand in callback and listener objects for native code to reach back into Java, and get extra
 * outputs back through arrays. The class loads no library itself, so one exporting these symbols
 * must already be loaded, or the first call throws UnsatisfiedLinkError.
 */
package com.privofen.ncg.jni;

public class NcgCoreJni
{
    /**
     * The long length travels apart from the buffer, so it need not equal buffer.length. Java
     * arrays are passed by reference, so any value the native side stores in extra is visible to
     * the caller after return.
     */
    public native int AGUUkgFerylagBDUjcqJ(long handle, byte[] buffer, long length, long[] extra);
    public native int APYURQAhuxtkGRIFIzrp(long handle, byte[] data);
    public native int ARONrFOCigMfJcgOmZGL(long handle, String first, String second);
    /**
     * The String[] is the only way this method can hand back text beside its int, because Java
     * strings are immutable and the return slot already holds the int.
     */
    public native int AfMFQjGOQluesWDlqBBX(long handle, String first, String second, HttpRequestJniCallback callback, String[] result);
    public native int AnmXLmZeNEUkhhKGSTGg(long handle, byte[] input, byte[] key, int mode, byte[] output);
    /**
     * Many methods share exactly this (byte[], long, long[]) to int shape and differ only by name,
     * so calling the wrong one still compiles; check the name at each call site, not the types.
     */
    public native int AobHXmZDzVvQfGDQOdWC(byte[] buffer, long handle, long[] extra);
    public native void BBbwknpqGLMaNHXbXQGk(long handle);
    public native int BTydzSeXXvGfTVbLyiDO(byte[] buffer, long handle, long[] extra);
    public native void BaLNrdjqhMtxIvjVslXG(long handle, int value);
    /**
     * Passing a callback here does not set HttpRequestJniCallback.mRegisteredCallback. The static
     * ...Static entry points read only that field and throw NullPointerException while it is null.
     */
    public native void BeeyKrDdGlyPHraVmvkj(long handle, HttpRequestJniCallback callback);
    public native int CBHemUIKjEZZivdftTKS(byte[] buffer, long handle, long[] extra);
    /**
     * Three ints in a row and two booleans apart make a misordered argument compile cleanly, so
     * match positions against the native side.
     */
    public native int CVbpGhsZRbuKJdyyYmaZ(long handle, String first, String second, boolean firstFlag, String third, String fourth, int firstValue,
            int secondValue, int thirdValue, boolean secondFlag);
    public native String CeeWXkGzVGYAzZCtJYuG(long handle);
    public native void CvLrrOppjAVIlUCutjTC(long handle);
    public native int DLZnVNtmTDVYkeFnVial(byte[] buffer, long handle, long[] extra);
    public native String DSMpchOTlfkqWhbhSgTX(long handle);
    public native String DegdifypaEEfgQkodyuf(long handle);
    public native int DwfdRgyVCWfdfWtasdvW(long handle);
    /**
     * CrashReportJniCallback.onLogCallback and onLogHandlingCallback dereference the static
     * mRegisteredCallback, not the object given here, so that field must be set separately.
     */
    public native void EHxIoucanTlmxKNENrdp(long handle, CrashReportJniCallback callback);
    public native void EWItWJsjfhfqnvFEMjOa(long handle);
    public native int EauieviEfhjqSWQjkdof(long handle, String value);
    public native void EjplLPycMkmmtATXkNnH(long handle);
    public native void FWRFfEJNgijLqAvdnHls(long handle, OnNcgLocalWebServerListener listener);
    public native void FXQgCfYBkpnGPFwrPBzL(long handle, int value);
    public native int GAqNeYwqHuUpPJrJnaRX(byte[] buffer, long handle, long[] extra);
    public native String GKEiKewEKvWAhCMKZwQT(long handle);
    public native String GKFKJqDqnToPUWRHgblU(long handle);
    public native void GlcDJOyjgJbHXKZkOybC(long handle, NcgSdkHelperCallback callback);
    public native int HipbfpOEpaTNzajcWSUW(long handle, String str, int option);
    public native int HjScdsIVvAOYpgyszNry(byte[] buffer, long handle, long[] extra);
    public native void IhAcwqaLKSaRnTlikJqU(long handle, int value);
    public native int JmzsyZObAqspZNkFFrDY(long handle, String first, String second, String third, String fourth, String fifth, String sixth,
            boolean flag, HttpRequestJniCallback callback);
    public native String MPxYVwnXnLMISrCOsNkc(long handle);
    public native int MniizCpZhcOglBdYJANZ(long handle, String first, String second);
    public native int NHXcmrhzbsxBHnxMZtgR(byte[] buffer, long handle, long[] extra);
    public native int NRuaiArgdFYKIkqmsWEZ(long handle);
    public native int NtlRlFnboidAwFghToaU(byte[] buffer, long handle, long[] extra);
    public native int NxxvrlMyuXeUglTubPCj(long handle, String value, HttpRequestJniCallback callback, String[] result);
    /**
     * The return is a long. Narrowing it to int silently drops the upper 32 bits, so store it in a
     * long.
     */
    public native long OAbYkzjFrJlhRrdFgphq(long handle);
    public native int ODqMJmwYdulrQypaqduJ(byte[] buffer, long handle, long[] extra);
    public native int OIZBDZqpShULaKQYvxol(long handle, String value, boolean flag);
    public native void OcYRsGHGPiKILGgAAuSH(long handle, String value, long number);
    public native int OhDyjPjLXDfbIoGoffdZ(long handle, byte[] buffer, int offset, long length);
    public native String QGypUFqTIWBhubxziIqi(long handle);
    public native int QsEukTuFxWyKNdXcmTcZ(byte[] buffer, long handle, long[] extra);
    public native int QxcvLTFFPgfPMmOVNQXI(byte[] buffer, long handle, long[] extra);
    public native int ROmmHowRiedZrRiyfdSr(byte[] buffer, long handle, long[] extra);
    public native int RaTxUfnevzSRQdtxALop(byte[] buffer, long handle, long[] extra);
    public native int RwjhIqweoPhRykEKZkfa(long handle, String first, byte[] data, int firstValue, int secondValue, String second, String third, int thirdValue,
            int fourthValue, int fifthValue);
    public native int TOzwDcKJcYfnzMyZLDOm(byte[] buffer, long handle, long[] extra);
    public native int TwHnvdGtlYZbUwxXVbIC(byte[] buffer, long handle, long[] extra);
    public native void UuNfHgAiGSVYpBRfEtaF(long handle);
    public native int VDNfeJnDzQWNsYCiNsQX(long handle, String first, int firstValue, int secondValue, String second, HttpRequestJniCallback callback);
    public native void VIymGmFacDekWYLwYMWO(long handle);
    public native int VOPkJCyFENNjhmErnZcs(byte[] buffer, long handle, long[] extra);
    public native String VQLELhbsRaBomPhjGTKt(long handle, String first, String second, String third, String fourth, long number);
    /**
     * It takes no handle, so it can be called before any handle exists; it needs only the path
     * string.
     */
    public native int VdifekAfjvuuQfQGFCdL(String path);
    public native String WAuhrXnBgZCKGzFkwrkS(long handle);
    public native long WHpQLRjnQqGUlieuTEIy(long handle);
    public native String WTAFKoywCBguBhBJdoOa(long handle, String first, String second, String third);
    public native void WeZidAytfxNYhVVrZPhY(long handle);
    public native void WgiXBZQFrgAWHcmrKbKZ(long handle);
    public native String WlNnILCEnXJUgAPPIyda(long handle);
    public native int XnkrGIYGNxAqYcMqxRGo(long handle);
    public native int YnCYrpvrKNaBDVbdhRFZ(long handle, String first, String second, String third, String fourth);
    public native long ZEiOzjGwiytyMidBLbek(long handle);
    public native int ZPWaffErVmyEqXKnEPxI(byte[] buffer, long handle, long[] extra);
    /**
     * The int[] result carries a second int back beside the return value through the shared array
     * reference.
     */
    public native int ZVjYcraxbidCKaAzTxQN(long handle, String first, String second, String third, byte[] data, int[] result);
    public native int abcdIoweeCjYwyUJabcd(long handle);
    public native void aybvsKIjLHEOoxIXmKxD(long handle);
    public native int bkdFhOodcmTJuUNCYzff(long handle);
    public native String cheuqEgVVweEaDBgdqod(long handle);
    /**
     * All five buffers share the type byte[], so the compiler cannot catch them being passed in
     * the wrong order.
     */
    public native int dcdmItulVPwKylwOVxan(long handle, byte[] firstBuffer, byte[] secondBuffer, byte[] thirdBuffer, byte[] fourthBuffer, byte[] fifthBuffer);
    public native int delxmxCicuTHejxTEaBc(byte[] buffer, long handle, long[] extra);
    public native int dfoAdufFQWoiBPdgqwEb(long handle, String value);
    public native void diGuGkjwuDhwofGsGGdu(long handle, boolean flag);
    public native void diUIdjdihGjEjkCkdfiF(long handle, String value);
    public native int dkeDeiHGsheWfvAdwwiM(long handle);
    public native int duUNiiDsxlAytqCQRlOP(byte[] buffer, long handle, long[] extra);
    public native String fDiaFFEXSjQOiDNVbJog(long handle, String path, boolean firstFlag, boolean secondFlag);
    public native int fliVrXfBdqjHUKGLJZmC(byte[] buffer, long handle, long[] extra);
    public native void ftftwtwttxtxwyUJabcd(long handle, boolean flag);
    public native int hjOptaguyrILGDGhOFTk(long handle, String first, String second, String third, String fourth, String fifth, String sixth,
            boolean flag, HttpRequestJniCallback callback);
    /**
     * handle and other are both long, so swapping them compiles without warning.
     */
    public native int iTlVWKvqQvukfZfgXdTY(long handle, long other, int flags);
    public native void iWOglOEbvLxkwIGfDKRb(long handle);
    public native void ikDckXExwEZdrnVfWEtG(long handle, String key, String value);
    public native String jVcjWGzSMGGOVBsxviml(long handle, long index);
    public native void lmHYkscdlPKTdFEEjoeL(long handle, boolean flag);
    public native int lwDamzGaIAjUfQrjCBju(byte[] buffer, long handle, long[] extra);
    public native int mGNuPsRfIpqeFRrPhrFp(byte[] buffer, long handle, long[] extra);
    public native int mMNYIfvmSvifDRQOWewO(byte[] buffer, long handle, long[] extra);
    /**
     * It takes no parameters at all. Along with VdifekAfjvuuQfQGFCdL, it is one of only two
     * methods that need no handle, so its long can be had before any handle is available.
     */
    public native long nzbPWHqRZLoZWaEexlZP();
    public native int oaHHHMoEirtbXJXHOljh(long handle, String first, String second);
    public native String pbjqJlbSpoBSchmLFkFJ(long handle, String key, long number);
    public native int pbnWOWkYcUKREtajWzah(byte[] buffer, long handle, long[] extra);
    public native String pgshtLVAXGEawqJhExJi(long handle);
    public native int plVBrElfqJPEINGnuXTM(byte[] buffer, long handle, long[] extra);
    public native int pwOXsVHmrvnOgYYKETGh(byte[] buffer, long handle, long[] extra);
    public native void qBOjfxwdyPmsPTYLPvqY(long handle);
    public native String qwudbkdDwhGsjWtdBDfa(long handle);
    public native int rQypLxszYCIkeseZezYX(byte[] buffer, long handle, long[] extra);
    public native long riBrvAWrHwviPAODBcTB(long handle);
    public native int tNmDWOyxAvgMsyAgzkVE(byte[] buffer, long handle, long[] extra);
    public native int tUFrtzLHvmfEKqwLhnQZ(byte[] buffer, long handle, long[] extra);
    public native int tqeRoUYqxWeiqbYjgslH(byte[] buffer, long handle, long[] extra);
    public native long twPmCwRfRPjFhXflKAQk(long handle);
    public native int uNlAhARKFtqyymjasrcX(long handle, String value);
    public native long vlZqbMJffZyTmLtTLDWP(long handle, String key);
    public native String wLuSxlBMmCkVEYMWSVjw(long handle);
    public native int wkDEpLLrYSWnSKEFuFfi(long handle);
    public native void wrOEbQoMXjAjluOaNKSi(long handle);
    public native int xHCJBGORgLEphiqCSkyd(byte[] buffer, long handle, long[] extra);
    public native void xVWyWFZRmTpFengCbdKk(long handle, int value);
    public native void xuUyIoweeCjYwyUJmXLQ(long handle, boolean flag);
    public native void yXLdHDYQWaKwSqzXqUuo(long handle);
    /**
     * A native method cannot change which array a caller's variable refers to. Each of intResult
     * and the three long[] outputs must therefore be allocated before the call, and passing null
     * leaves nothing to receive a value.
     */
    public native int yhvEfcYCGavsnqeqzOLF(long handle, String first, String second, byte[] firstBuffer, byte[] secondBuffer, int[] intResult, long[] firstResult,
            long[] secondResult, long[] thirdResult, byte[] thirdBuffer);
    public native int ymAlfsGSIWEIMNtZyUys(byte[] buffer, long handle, long[] extra);
    /**
     * This shares the (long, String, String) to int shape with ARONrFOCigMfJcgOmZGL,
     * MniizCpZhcOglBdYJANZ and oaHHHMoEirtbXJXHOljh. Only the native code notices if the two
     * strings are passed in the wrong order.
     */
    public native int zLjXSOUYjgFeheVzyFlz(long handle, String first, String second);
    public native int zWOCLqnUdWGStFfbDWXl(long handle);
}
