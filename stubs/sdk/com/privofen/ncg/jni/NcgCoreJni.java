/*
 * Stand-in for the native NCG DRM core (the JNI library behind NcgCoreJni), which cannot be had.
 * It holds no keys and decrypts nothing. Set-up calls succeed so the agent can run; every licence
 * check answers "no licence"; a licence download sends its request through the app's
 * HttpRequestJniCallback and, whatever the answer, stores no licence: a refusal from the licence
 * server is reported as a server error with the code the server gave, anything else as a network error.
 */
package com.privofen.ncg.jni;

public class NcgCoreJni
{
    /** The core's "licence does not exist" code. */
    static final int NO_LICENSE = -268434410;
    /** A generic failure of the core. */
    static final int FAILURE = -268435456;
    /** The license server answered with an error. */
    static final int SERVER_ERROR = -268427261;
    /** The request could not be sent. */
    static final int NETWORK_ERROR = -268435192;

    private HttpRequestJniCallback callback;
    private int lastServerErrorCode;
    private String lastServerErrorMsg = "";
    private String lastRequest = "";
    private String lastResponse = "";

    private int requestLicense(String url, String request, HttpRequestJniCallback given) {
        HttpRequestJniCallback target = given != null ? given : callback;
        lastRequest = request;
        if (target == null) return NETWORK_ERROR;
        String response;
        try {
            response = target.sendRequest(url, request);
        } catch (java.io.IOException e) {
            lastServerErrorMsg = String.valueOf(e.getMessage());
            return NETWORK_ERROR;
        }
        if (response == null) return NETWORK_ERROR;
        lastResponse = response;
        String result = Util.parserAttr(response, "response", "result");
        String message = Util.parserAttr(response, "response", "message");
        try {
            lastServerErrorCode = result == null ? 0 : Integer.parseInt(result.replace("'", "").replace("\"", "").trim());
        } catch (NumberFormatException e) {
            lastServerErrorCode = 0;
        }
        lastServerErrorMsg = message == null ? response : message;
        return SERVER_ERROR;
    }

    public void nativeAddHttpCustomHeader(long p0, String p1, String p2) { }
    public int nativeAddLicense(long p0, String p1, String p2, boolean p3, String p4, String p5, int p6, int p7, int p8, boolean p9) { return NO_LICENSE; }
    public void nativeCancelPermission(long p0) { }
    public int nativeCheckLicenseValidationByCID(long p0, String p1, String p2) { return NO_LICENSE; }
    public int nativeCheckMethodTypeA(long p0, String p1) { return FAILURE; }
    public void nativeClear(long p0) { }
    public void nativeClearCencDecrypt(long p0) { }
    public void nativeClearHttpCustomHeader(long p0) { }
    public void nativeCloseFile(long p0) { }
    public String nativeConvertCountToGMT(long p0, long p1) { return ""; }
    public long nativeConvertGMTtoCount(long p0, String p1) { return -1L; }
    public long nativeCreateNcgCencContext(long p0) { return 0L; }
    public long nativeCreateNcgCoreContext() { return 1L; }
    public long nativeCreateNcgFileContext(long p0) { return 0L; }
    public int nativeDecreaseRemainPlayCount(long p0) { return FAILURE; }
    public int nativeDecryptCencSample(long p0, byte[] p1, byte[] p2, int p3, byte[] p4) { return FAILURE; }
    public void nativeDestroyNcgCencContext(long p0) { }
    public void nativeDestroyNcgCoreContext(long p0) { }
    public void nativeDestroyNcgFileContext(long p0) { }
    public int nativeDownloadAndDecryptByNcgSdkPrivateKey(long p0, String p1, HttpRequestJniCallback p2, String[] p3) { return FAILURE; }
    public int nativeDownloadLicense(long p0, String p1, String p2, String p3, String p4, String p5, String p6, boolean p7, HttpRequestJniCallback p8) { return requestLicense(p4, "cid=" + p1 + "&uid=" + p2 + "&did=" + p3, p8); }
    public int nativeDownloadLicenseByToken(long p0, String p1, String p2, String p3, String p4, String p5, String p6, boolean p7, HttpRequestJniCallback p8) { return requestLicense(p5, "cid=" + p2 + "&uid=" + p3 + "&did=" + p4, p8); }
    public void nativeEnableLog(long p0, int p1) { }
    public void nativeEnableParsedXMLLog(long p0, int p1) { }
    public void nativeEnableSeucreDeviceID(long p0, int p1) { }
    public long nativeGetContentSize(long p0) { return -1L; }
    public String nativeGetCurrentSecureTime(long p0) { return ""; }
    public int nativeGetHeaderInfo(long p0, byte[] p1, byte[] p2, byte[] p3, byte[] p4, byte[] p5) { return FAILURE; }
    public long nativeGetHeaderSize(long p0) { return -1L; }
    public String nativeGetLastErrorMsg(long p0) { return lastServerErrorMsg; }
    public String nativeGetLastRequestPlainData(long p0) { return lastRequest; }
    public String nativeGetLastRequestRowData(long p0) { return lastRequest; }
    public String nativeGetLastResponseRowData(long p0) { return lastResponse; }
    public int nativeGetLastServerErrorCode(long p0) { return lastServerErrorCode; }
    public String nativeGetLastServerErrorMsg(long p0) { return lastServerErrorMsg; }
    public int nativeGetLicenseInfoExByCID(long p0, String p1, String p2, byte[] p3, byte[] p4, int[] p5, long[] p6, long[] p7, long[] p8, byte[] p9) { return NO_LICENSE; }
    public String nativeGetServerGmtTime(long p0) { return ""; }
    public String nativeHTTP_AddHttpLiveStreamUrlForPlayback(long p0, String p1, boolean p2, boolean p3) { return ""; }
    public String nativeHTTP_AddLocalContentPathForPlayback(long p0, String p1, String p2, String p3, String p4, long p5) { return ""; }
    public String nativeHTTP_AddProgressiveDownloadUrlForPlayback(long p0, String p1, String p2, String p3) { return ""; }
    public void nativeHTTP_ClearPlaybackUrls(long p0) { }
    public int nativeHTTP_GetPort(long p0) { return FAILURE; }
    public void nativeHTTP_SetCookieChecking(long p0, boolean p1) { }
    public void nativeHTTP_SetLowPerfermenceDevice(long p0, boolean p1) { }
    public void nativeHTTP_SetMultipleConnectionDeny(long p0, boolean p1) { }
    public void nativeHTTP_SetOnNcgLocalWebServerListener(long p0, OnNcgLocalWebServerListener p1) { }
    public void nativeHTTP_SetUserAgentChecking(long p0, boolean p1) { }
    public int nativeHTTP_Start(long p0, String p1, String p2) { return FAILURE; }
    public void nativeHTTP_Stop(long p0) { }
    public int nativeInit(long p0, String p1, String p2, String p3, String p4) { return 0; }
    public int nativeInitSecureTimeAndCheckAppID(long p0, String p1, int p2, int p3, String p4, HttpRequestJniCallback p5) { return FAILURE; }
    public int nativeIsDeviceRooted(long p0) { return 0; }
    public int nativeIsNcgFile(long p0, String p1) { return FAILURE; }
    public int nativeIsNcgHeader(long p0, byte[] p1) { return FAILURE; }
    public int nativeIsPallyconFile(long p0, String p1) { return FAILURE; }
    public int nativeIsSecureTimeSetByOnline(long p0) { return FAILURE; }
    public int nativeIsVirtualMachine(long p0) { return 0; }
    public int nativeLicMgr_AddExtraLicense(long p0, String p1, byte[] p2, int p3, int p4, String p5, String p6, int p7, int p8, int p9) { return NO_LICENSE; }
    public void nativeLicMgr_DeleteAllContentsLicense(long p0) { }
    public int nativeLicMgr_MakeContentsRORequestMsg(long p0, String p1, String p2, String p3, byte[] p4, int[] p5) { return FAILURE; }
    public int nativeLicMgr_ParseAndSaveROMsg(long p0, String p1, boolean p2) { return NO_LICENSE; }
    public void nativeLicMgr_RemoveAllTemporaryLicense(long p0) { }
    public int nativeLicMgr_RemoveContentsLicense(long p0, String p1, String p2) { return FAILURE; }
    public int nativeLicMgr_RemoveRODBFile(String p0) { return FAILURE; }
    public int nativeNcgFile_fread(long p0, byte[] p1, long p2, long[] p3) { return FAILURE; }
    public int nativeNcgFile_fseek(long p0, long p1, int p2) { return FAILURE; }
    public long nativeNcgFile_ftell(long p0) { return -1L; }
    public int nativeOpenAndVerifyFile(long p0, String p1, int p2) { return NO_LICENSE; }
    public int nativeOpenAndVerifyHeader(long p0, byte[] p1, int p2, long p3) { return NO_LICENSE; }
    public int nativePrepareCencDecrypt(long p0) { return FAILURE; }
    public String nativeReadPallyconInfoTypeA(long p0) { return ""; }
    public String nativeReadPallyconInfoTypeB(long p0) { return ""; }
    public String nativeReadPallyconInternalInfoTypeA(long p0) { return ""; }
    public void nativeSDCARDBINDING_AddLicense(long p0, String p1, long p2) { }
    public String nativeSDCARDBINDING_CreateCID(long p0, String p1, long p2) { return ""; }
    public int nativeSendCustomChannelRequest(long p0, String p1, String p2, HttpRequestJniCallback p3, String[] p4) { return FAILURE; }
    public void nativeSetCrashReportJniCallback(long p0, CrashReportJniCallback p1) { }
    public void nativeSetCustomCookie(long p0, String p1) { }
    public void nativeSetHttpRequestJniCallback(long p0, HttpRequestJniCallback p1) { callback = p1; }
    public int nativeSetLicense(long p0) { return NO_LICENSE; }
    public int nativeSetLicenseForCenc(long p0, String p1, String p2) { return NO_LICENSE; }
    public void nativeSetNcgSdkHelperCallback(long p0, NcgSdkHelperCallback p1) { }
    public void nativeSetRootingCheckLevel(long p0, int p1) { }
    public void nativeWriteSecureTimeToFile(long p0) { }
}
