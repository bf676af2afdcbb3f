/*
 * Carries the core's error code together with the content id, path and licence info given at
 * construction. All are final and returned unchanged, and none is checked, so any of them may be
 * null.
 */
package com.privofen.ncg2;

/** No licence, or no valid licence, is stored for the content. */
public class Ncg2InvalidLicenseException extends Ncg2Exception {
    private static final long serialVersionUID = 1L;

    private final String mContentId;
    private final String mContentPath;
    private final String mLicenseInfo;

    /**
     * Ncg2CoreErrorCode.getErrorMsgFromErrCode turns the errorCode into readable text.
     */
    public Ncg2InvalidLicenseException(String msg, int errorCode, String contentId, String contentPath, String licenseInfo) {
        super(msg, errorCode);
        mContentId = contentId;
        mContentPath = contentPath;
        mLicenseInfo = licenseInfo;
    }

    public String getContentId() {
        return mContentId;
    }

    public String getContentPath() {
        return mContentPath;
    }

    public String getLicenseInfo() {
        return mLicenseInfo;
    }
}
