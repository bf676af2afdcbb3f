/*
 * Base unchecked SDK exception that carries a message or cause plus an integer error code, which
 * every subclass inherits through getErrorCode.
 */
package com.privofen.ncg2;

/***********************************************************************************
 * 
 * NCG2 관련 기본 예외 처리 클래스 <br>
 * 
 ***********************************************************************************/

public class Ncg2Exception extends RuntimeException {
    private static final long serialVersionUID = 1L;
    
    /**
     * It is protected so subclasses can read it directly, and -1 marks that no code was supplied.
     */
    protected int mErrorCode;

    public Ncg2Exception() {
        super("Unknown Ncg2Exception");
        this.mErrorCode = -1;
    }

    public Ncg2Exception(String msg) {
        super(msg);
        this.mErrorCode = -1;
    }

    /**
     * This is the one constructor that stores a caller-supplied code; each of the others sets -1.
     */
    public Ncg2Exception(String msg, int errorCode) {
        super(msg);
        this.mErrorCode = errorCode;
    }

    public Ncg2Exception(String s, Throwable e) {
        super(s, e);
        this.mErrorCode = -1;
    }
    
    public Ncg2Exception(Throwable e) {
        super(e);
        this.mErrorCode = -1;
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }
}
