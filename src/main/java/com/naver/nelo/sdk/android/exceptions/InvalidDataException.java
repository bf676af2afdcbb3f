package com.naver.nelo.sdk.android.exceptions;

/**
 * 조작된 데이터를 작성하여 수신되었다.
 *
 */
public class InvalidDataException extends Exception {
    /**
     * Keeps the underlying cause of the rejected data.
     */
    public InvalidDataException(Throwable cause) {
        super(cause);
    }
}
