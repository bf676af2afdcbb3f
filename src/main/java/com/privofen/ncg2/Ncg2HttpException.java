/*
 * Wraps an HTTP failure as an Ncg2Exception, keeping the request URL and an HTTP error code, and
 * overrides getMessage so the formatted text includes both alongside the original message.
 */
package com.privofen.ncg2;

import android.annotation.SuppressLint;

/***********************************************************************************
 * 
 * NCG2 HTTP 관련 에러에 대한 예외 처리 클래스 <br>
 * 
 ***********************************************************************************/

public class Ncg2HttpException extends Ncg2Exception {
    private static final long serialVersionUID = 1L;

    private int mHttpErrorCode;
    
    private String mUrl; 

    public Ncg2HttpException(String url, String msg, int errorCode) {
        super(msg, errorCode);
        this.mUrl = url;
        // The code is kept twice, as the base error code returned by getErrorCode and as
        // mHttpErrorCode.
        this.mHttpErrorCode = errorCode;
    }

    public Ncg2HttpException(Throwable e, String url, String msg, int errorCode) {
        // super(msg, e) leaves the base error code at -1 here, so only getHttpErrorCode returns
        // errorCode.
        super(msg, e);
        this.mUrl = url;
        this.mHttpErrorCode = errorCode;
    }

    public int getHttpErrorCode() {
        return this.mHttpErrorCode;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String getMessage() {
        // With url "u", msg "m" and code 404 this yields "Url : [u], Message : [m], Code : [404]".
        return String.format("Url : [%s], Message : [%s], Code : [%d]", mUrl, super.getMessage(), mHttpErrorCode);
    }

}
