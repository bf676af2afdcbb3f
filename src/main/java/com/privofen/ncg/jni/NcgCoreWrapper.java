/*
 * Wraps an NcgCoreJni object and forwards each public method except getNcgCoreContext to its
 * native counterpart, passing the stored core context handle wherever the native method takes one.
 * The handle starts at -1. init creates it, and clear releases it and sets it back to -1, so any
 * call made before init or after clear hands -1 to native code. The HTTP_ methods run a local
 * playback web server, and the LicMgr_ and license methods manage licenses. The file, CENC and
 * pVoidParam methods work on long handles supplied by the caller instead of the core context.
 * Apart from that handle and the JNI object, no state is kept here.
 */
package com.privofen.ncg.jni;

public class NcgCoreWrapper {
    /**
     * Native core context handle, where -1 means none exists. It is set only by
     * createNcgCoreContext, through init, and reset only by destroyNcgCoreContext, through clear.
     */
    private long mNcgCoreContext = -1;
    /**
     * Target of every native call. It is assigned once in the constructor and never replaced.
     */
    private NcgCoreJni ncgCore;

    public NcgCoreWrapper(NcgCoreJni ncgCoreJni) {
        ncgCore = ncgCoreJni;
    }

    /**
     * Replaces the stored handle with a fresh native context. It is called from init only, and any
     * earlier handle is overwritten here rather than destroyed.
     */
    private void createNcgCoreContext() {
        mNcgCoreContext = ncgCore.nativeCreateNcgCoreContext();
    }

    /**
     * Releases the native context and then sets the field back to -1, so getNcgCoreContext reports
     * that no context exists.
     */
    private void destroyNcgCoreContext() {
        ncgCore.nativeDestroyNcgCoreContext(mNcgCoreContext);
        mNcgCoreContext = -1;
    }

    /**
     * Hands the stream URL and both flags to native code under the current context and returns the
     * native string result with no checking in Java.
     */
    public String HTTP_AddHttpLiveStreamUrlForPlayback(
            String liveStreamUrl,
            boolean needDecrypt, boolean bStartPlayback) {
        return ncgCore.nativeHTTP_AddHttpLiveStreamUrlForPlayback(
                mNcgCoreContext,
                liveStreamUrl,
                needDecrypt,
                bStartPlayback);
    }

    public String HTTP_AddLocalContentPathForPlayback(
            String fullPathWithFilename, String cid,
            String uid, String assetId, long bitrate) {
        return ncgCore.nativeHTTP_AddLocalContentPathForPlayback(
                mNcgCoreContext,
                fullPathWithFilename, cid, uid, assetId,
                bitrate);
    }

    public String HTTP_AddProgressiveDownloadUrlForPlayback(
            String progressiveDownloadUrl, String cid, String uid) {
        return ncgCore.nativeHTTP_AddProgressiveDownloadUrlForPlayback(
                mNcgCoreContext,
                progressiveDownloadUrl, cid, uid);
    }

    public void HTTP_ClearPlaybackUrls() {
        ncgCore.nativeHTTP_ClearPlaybackUrls(mNcgCoreContext);
    }

    /**
     * The port is not cached here, so each call asks native code again.
     */
    public int HTTP_GetPort() {
        return ncgCore.nativeHTTP_GetPort(mNcgCoreContext);
    }

    public void HTTP_SetCookieChecking(boolean bCookieChecking) {
        ncgCore.nativeHTTP_SetCookieChecking(
                mNcgCoreContext,
                bCookieChecking);
    }

    public void HTTP_SetLowPerfermenceDevice(boolean isLow) {
        ncgCore.nativeHTTP_SetLowPerfermenceDevice(
                mNcgCoreContext,
                isLow);
    }

    public void HTTP_SetMultipleConnectionDeny(boolean denyFlag) {
        ncgCore.nativeHTTP_SetMultipleConnectionDeny(
                mNcgCoreContext,
                denyFlag);
    }

    /**
     * Registers the listener instance with native code for the current context. This is separate
     * from the static setter on OnNcgLocalWebServerListener, which is what its static callback
     * methods dispatch to.
     */
    public void HTTP_SetOnNcgLocalWebServerListener(OnNcgLocalWebServerListener ntspWrapperJniLogInterface) {
        ncgCore.nativeHTTP_SetOnNcgLocalWebServerListener(
                mNcgCoreContext,
                ntspWrapperJniLogInterface);
    }

    public void HTTP_SetUserAgentChecking(boolean bUserAgentChecking) {
        ncgCore.nativeHTTP_SetUserAgentChecking(
                mNcgCoreContext,
                bUserAgentChecking);
    }

    /**
     * IP and port are passed as strings with no parsing or range check in Java, and the int result
     * is the native status returned unchanged.
     */
    public int HTTP_Start(String ipString, String portString) {

        return ncgCore.nativeHTTP_Start(
                mNcgCoreContext,
                ipString, portString);
    }

    public void HTTP_Stop() {
        ncgCore.nativeHTTP_Stop(mNcgCoreContext);
    }

    /**
     * domainSignData is passed whole, together with signOffset and signLength, so Java never
     * checks that offset plus length fits inside the array.
     */
    public int LicMgr_AddExtraLicense(String cid, byte[] domainSignData,
                                      int signOffset, int signLength,
                                      String uid, String did,
                                      int accessCount, int startTime, int duration) {
        return ncgCore.nativeLicMgr_AddExtraLicense(mNcgCoreContext,
                cid, domainSignData,
                signOffset, signLength,
                uid, did,
                accessCount, startTime, duration);
    }


    public void LicMgr_DeleteAllContentsLicense() {
        ncgCore.nativeLicMgr_DeleteAllContentsLicense(mNcgCoreContext);
    }


    /**
     * out and len are passed as array references, so anything native code writes into them is
     * visible to the caller after return.
     */
    public int LicMgr_MakeContentsRORequestMsg(String cid, String uid, String did,
                                               byte[] out, int[] len) {
        return ncgCore.nativeLicMgr_MakeContentsRORequestMsg(mNcgCoreContext,
                cid, uid, did,
                out, len);
    }

    public int LicMgr_ParseAndSaveROMsg(String xml, boolean needToDecrypt) {
        return ncgCore.nativeLicMgr_ParseAndSaveROMsg(mNcgCoreContext,
                xml, needToDecrypt);
    }

    public void LicMgr_RemoveAllTemporaryLicense() {
        ncgCore.nativeLicMgr_RemoveAllTemporaryLicense(mNcgCoreContext);
    }

    public int LicMgr_RemoveContentsLicense(String cid, String uid) {
        return ncgCore.nativeLicMgr_RemoveContentsLicense(mNcgCoreContext, cid, uid);
    }

    /**
     * Takes only a path and no core context, so this call does not touch mNcgCoreContext.
     */
    public int LicMgr_RemoveRODBFile(String fullPath) {
        return ncgCore.nativeLicMgr_RemoveRODBFile(fullPath);
    }

    /**
     * The NcgFile_ calls use the pFile handle instead of the core context. ptFileInfo is an array,
     * so native writes into it reach the caller.
     */
    public int NcgFile_fread(long pFile, byte[] pData, long uiLen,
                             long[] ptFileInfo) {
        return ncgCore.nativeNcgFile_fread(pFile, pData, uiLen,
                ptFileInfo);
    }

    public int NcgFile_fseek(long pFile, long n64Off, int uiOri) {
        return ncgCore.nativeNcgFile_fseek(pFile, n64Off, uiOri);
    }

    public long NcgFile_ftell(long pFile) {
        return ncgCore.nativeNcgFile_ftell(pFile);
    }

    public void SDCARDBINDING_AddLicense(String filePath, long offset) {
        ncgCore.nativeSDCARDBINDING_AddLicense(mNcgCoreContext,
                filePath, offset);
    }

    public String SDCARDBINDING_CreateCID(String filePath, long offset) {
        return ncgCore.nativeSDCARDBINDING_CreateCID(mNcgCoreContext,
                filePath, offset);
    }

    public void addHttpCustomHeader(String key, String value) {
        ncgCore.nativeAddHttpCustomHeader(mNcgCoreContext, key, value);
    }

    /**
     * Short form that passes true as the fifth argument, with empty did and rightId, startAt 0,
     * expiredAt -1, playCount -1 and downloadable false. For example, addLicense("c","u") becomes
     * nativeAddLicense(ctx,"c","u",true,"","",0,-1,-1,false).
     */
    public int addLicense(String cid, String uid) {
        return ncgCore.nativeAddLicense(mNcgCoreContext, cid, uid, true,
                "", "", 0, -1, -1, false);
    }

    /**
     * Full form that passes false where the short form passes true. It forwards did, rightId,
     * startAt, expiredAt, playCount and downloadable in that order.
     */
    public int addLicense(String cid, String uid, String did,
                          String rightId, int startAt, int expiredAt, int playCount, boolean downloadable) {
        return ncgCore.nativeAddLicense(mNcgCoreContext, cid, uid, false,
                did, rightId, startAt, expiredAt, playCount, downloadable);
    }

    /**
     * Like the other pVoidParam methods, this forwards only the raw handle and never the core
     * context.
     */
    public void cancelPermission(long pVoidParam) {
        ncgCore.nativeCancelPermission(pVoidParam);
    }

    public int checkLicenseValidationByCID(String cid, String uid) {
        return ncgCore.nativeCheckLicenseValidationByCID(mNcgCoreContext, cid, uid);
    }

    public int checkMethodTypeA(String filePath) {
        return ncgCore.nativeCheckMethodTypeA(mNcgCoreContext, filePath);
    }

    /**
     * Native cleanup runs first, while the field still holds the live handle.
     * destroyNcgCoreContext then frees the handle and sets -1, and reversing the order would hand
     * the live handle to nativeClear only after it had already been destroyed.
     */
    public void clear() {
        ncgCore.nativeClear(mNcgCoreContext);
        destroyNcgCoreContext();
    }

    public void clearCencDecrypt(long pVoidParam) {
        ncgCore.nativeClearCencDecrypt(pVoidParam);
    }

    public void clearHttpCustomHeader() {
        ncgCore.nativeClearHttpCustomHeader(mNcgCoreContext);
    }

    public void closeFile(long ptFileInfo) {
        ncgCore.nativeCloseFile(ptFileInfo);
    }

    public String convertCountToGMT(long countTime) {
        return ncgCore.nativeConvertCountToGMT(mNcgCoreContext, countTime);
    }

    public long convertGMTtoCount(String gmtTime) {
        return ncgCore.nativeConvertGMTtoCount(mNcgCoreContext, gmtTime);
    }

    /**
     * Derives a separate CENC handle from the core context. The returned long is not stored in
     * this wrapper, so the caller must keep it for the pVoidParam calls and for
     * destroyNcgCencContext.
     */
    public long createNcgCencContext() {
        return ncgCore.nativeCreateNcgCencContext(mNcgCoreContext);
    }

    /**
     * Derives a file handle from the core context. Like the CENC handle, it is returned to the
     * caller rather than kept here.
     */
    public long createNcgFileContext() {
        return ncgCore.nativeCreateNcgFileContext(mNcgCoreContext);
    }

    public int decreaseRemainPlayCount(long pVoidParam) {
        return ncgCore.nativeDecreaseRemainPlayCount(pVoidParam);
    }

    /**
     * Key, IV and sample buffers are forwarded as-is. i32IVSize is passed separately from
     * pbKeyIV's own length, and nothing in Java makes the two agree.
     */
    public int decryptCencSample(long pVoidParam, byte[] pbKey,
                                 byte[] pbKeyIV, int i32IVSize, byte[] pbEncrypted) {
        return ncgCore.nativeDecryptCencSample(pVoidParam, pbKey,
                pbKeyIV, i32IVSize, pbEncrypted);
    }

    public void destroyNcgCencContext(long pVoidParam) {
        ncgCore.nativeDestroyNcgCencContext(pVoidParam);
    }

    public void destroyNcgFileContext(long pFile) {
        ncgCore.nativeDestroyNcgFileContext(pFile);
    }

    /**
     * arrays is passed as a reference, so native writes into it reach the caller.
     */
    public int downloadAndDecryptByNcgSdkPrivateKey(String url,
                                                    HttpRequestJniCallback callback, String[] arrays) {
        return ncgCore.nativeDownloadAndDecryptByNcgSdkPrivateKey(mNcgCoreContext,
                url, callback, arrays);
    }

    public int downloadLicense(String sCID, String sUID, String sDID,
                               String sLicenseURL, String sGmtTime, String sMsgFormat,
                               boolean bCopyReceivedMsg,
                               HttpRequestJniCallback httpRequestJniCallback) {
        return ncgCore.nativeDownloadLicense(mNcgCoreContext,
                sCID, sUID, sDID,
                sLicenseURL, sGmtTime, sMsgFormat, bCopyReceivedMsg,
                httpRequestJniCallback);
    }

    public int downloadLicenseByToken(String sToken, String sCID, String sUID,
                                      String sDID, String sLicenseServerURL, String sMsgFormat,
                                      boolean bCopyReceivedMsg, HttpRequestJniCallback httpRequestJniCallback) {
        return ncgCore.nativeDownloadLicenseByToken(mNcgCoreContext,
                sToken, sCID, sUID,
                sDID, sLicenseServerURL, sMsgFormat, bCopyReceivedMsg,
                httpRequestJniCallback);
    }

    public void enableLog(int enableLogType) {
        ncgCore.nativeEnableLog(mNcgCoreContext, enableLogType);
    }

    public void enableParsedXMLLog(int parseXMLLogFlg) {
        ncgCore.nativeEnableParsedXMLLog(mNcgCoreContext, parseXMLLogFlg);
    }

    public void enableSeucreDeviceID(int nEnable) {
        ncgCore.nativeEnableSeucreDeviceID(mNcgCoreContext, nEnable);
    }

    public long getContentSize(long ptFileInfo) {
        return ncgCore.nativeGetContentSize(ptFileInfo);
    }

    public String getCurrentSecureTime() {
        return ncgCore.nativeGetCurrentSecureTime(mNcgCoreContext);
    }

    public int getHeaderInfo(long ptFileInfo, byte[] pInfo,
                             byte[] pLicenseKey, byte[] pMessageAuthenCode, byte[] pHeaderData,
                             byte[] pCID) {
        return ncgCore.nativeGetHeaderInfo(ptFileInfo, pInfo,
                pLicenseKey, pMessageAuthenCode, pHeaderData,
                pCID);
    }

    public long getHeaderSize(long ptFileInfo) {
        return ncgCore.nativeGetHeaderSize(ptFileInfo);
    }

    public String getLastErrorMsg() {
        return ncgCore.nativeGetLastErrorMsg(mNcgCoreContext);
    }

    public String getLastRequestPlainData() {
        return ncgCore.nativeGetLastRequestPlainData(mNcgCoreContext);
    }

    public String getLastRequestRowData() {
        return ncgCore.nativeGetLastRequestRowData(mNcgCoreContext);
    }

    public String getLastResponseRowData() {
        return ncgCore.nativeGetLastResponseRowData(mNcgCoreContext);
    }

    public int getLastServerErrorCode() {
        return ncgCore.nativeGetLastServerErrorCode(mNcgCoreContext);
    }

    public String getLastServerErrorMsg() {
        return ncgCore.nativeGetLastServerErrorMsg(mNcgCoreContext);
    }

    /**
     * The key, IV, key id, access count, expiry, start time and right id slots are all arrays
     * passed by reference, so native writes into them are visible to the caller.
     */
    public int getLicenseInfoExByCID(String sCID, String sUID,
                                     byte[] pLicenseKey, byte[] pIV, int[] piLicenseKeyId,
                                     long[] puiAccessCount, long[] puiExpiredTime,
                                     long[] puiStartTime, byte[] sRightiD) {
        return ncgCore.nativeGetLicenseInfoExByCID(mNcgCoreContext,
                sCID, sUID,
                pLicenseKey, pIV, piLicenseKeyId,
                puiAccessCount, puiExpiredTime, puiStartTime, sRightiD);
    }

    /**
     * Returns the raw handle, which is -1 before init and after clear.
     */
    public long getNcgCoreContext() {
        return mNcgCoreContext;
    }

    public String getServerGmtTime() {
        return ncgCore.nativeGetServerGmtTime(mNcgCoreContext);
    }

    /**
     * The context is created before nativeInit runs, so nativeInit receives the handle just made.
     * Calling init again replaces the stored handle with a new one.
     */
    public int init(String appID, String appKey,
                    String assetServerGMT, String offlineKey) {
        createNcgCoreContext();
        return ncgCore.nativeInit(mNcgCoreContext,
                appID, appKey,
                assetServerGMT, offlineKey);
    }

    public int initSecureTimeAndCheckAppID(String sAppID, int iExpiredCheck,
                                           int iOfflineCheck, String sLicenseServerUrl,
                                           HttpRequestJniCallback httpRequestJniCallback) {
        return ncgCore.nativeInitSecureTimeAndCheckAppID(mNcgCoreContext,
                sAppID, iExpiredCheck,
                iOfflineCheck, sLicenseServerUrl,
                httpRequestJniCallback);
    }

    public int isDeviceRooted() {
        return ncgCore.nativeIsDeviceRooted(mNcgCoreContext);
    }

    public int isNcgFile(String filePath) {
        return ncgCore.nativeIsNcgFile(mNcgCoreContext, filePath);
    }

    public int isNcgHeader(byte[] headerData) {
        return ncgCore.nativeIsNcgHeader(mNcgCoreContext, headerData);
    }

    public int isPallyconFile(String filePath) {
        return ncgCore.nativeIsPallyconFile(mNcgCoreContext,
                filePath);
    }

    /**
     * Converts the native int to a boolean where only exactly 1 gives true, so 0, -1 or 2 all give
     * false.
     */
    public boolean isSecureTimeSetByOnline() {
        return ncgCore.nativeIsSecureTimeSetByOnline(mNcgCoreContext) == 1;
    }

    public int isVirtualMachine() {
        return ncgCore.nativeIsVirtualMachine(mNcgCoreContext);
    }

    /**
     * openAndVerifyFile and openAndVerifyHeader take the caller's file handle and no core context.
     */
    public int openAndVerifyFile(long pFile, String pFileName, int nFlag) {
        return ncgCore.nativeOpenAndVerifyFile(pFile, pFileName, nFlag);
    }

    public int openAndVerifyHeader(long pFile, byte[] _header_data,
                                   int _iLen, long file_info) {
        return ncgCore.nativeOpenAndVerifyHeader(pFile, _header_data,
                _iLen, file_info);
    }

    public int prepareCencDecrypt(long pVoidParam) {
        return ncgCore.nativePrepareCencDecrypt(pVoidParam);
    }

    public String readPallyconInfoTypeA() {
        return ncgCore.nativeReadPallyconInfoTypeA(mNcgCoreContext);
    }

    public String readPallyconInfoTypeB() {
        return ncgCore.nativeReadPallyconInfoTypeB(mNcgCoreContext);
    }

    public String readPallyconInternalInfoTypeA() {
        return ncgCore.nativeReadPallyconInternalInfoTypeA(mNcgCoreContext);
    }

    public int sendCustomChannelRequest(String url,
                                        String desc, HttpRequestJniCallback callback, String[] headers) {
        return ncgCore.nativeSendCustomChannelRequest(mNcgCoreContext,
                url, desc, callback, headers);
    }

    /**
     * Callbacks are registered against the handle current at call time, so one set before init is
     * passed -1 and not the context that init later creates.
     */
    public void setCrashReportJniCallback(CrashReportJniCallback jniCB) {
        ncgCore.nativeSetCrashReportJniCallback(mNcgCoreContext, jniCB);
    }

    public void setCustomCookie(String customCookie) {
        ncgCore.nativeSetCustomCookie(mNcgCoreContext, customCookie);
    }

    public void setHttpRequestJniCallback(HttpRequestJniCallback httpRequestJniCallback) {
        ncgCore.nativeSetHttpRequestJniCallback(mNcgCoreContext, httpRequestJniCallback);
    }

    /**
     * setLicense and setLicenseForCenc act on the caller's handle alone.
     */
    public int setLicense(long pVoidParam) {
        return ncgCore.nativeSetLicense(pVoidParam);
    }

    public int setLicenseForCenc(long pVoidParam, String Agree_ID, String AppID) {
        return ncgCore.nativeSetLicenseForCenc(pVoidParam, Agree_ID, AppID);
    }

    public void setNcgSdkHelperCallback(NcgSdkHelperCallback helperCallback) {
        ncgCore.nativeSetNcgSdkHelperCallback(mNcgCoreContext, helperCallback);
    }

    public void setRootingCheckLevel(int level) {
        ncgCore.nativeSetRootingCheckLevel(mNcgCoreContext, level);
    }

    public void writeSecureTimeToFile() {
        ncgCore.nativeWriteSecureTimeToFile(mNcgCoreContext);
    }
}
