package com.naver.nelo.sdk.android.exceptions;

/**
 * 보안에 대한 문제가 감지되었다. 로그의 전송이 제대로 진행되지 않았으며 잠재적으로 야기된 문제는 없다. 적절한 예외처리를 참고하자.
 *
 */
public class UnexpectedSecurityException extends Exception {

    /**
     * Lets the problem be reported with a message, a cause, or both.
     */
    public UnexpectedSecurityException(String detailMessage) {
        super(detailMessage);
    }

    public UnexpectedSecurityException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnexpectedSecurityException(Throwable cause) {
        super(cause);
    }
}
