package com.naver.nelo.sdk.android.exceptions;

/**
 * 로그의 전송이 성공하지 못하였다. 로그를 전송함으로써 잠재적으로 야기된 문제는 없다. 적절한 예외처리를 참고하자.
 *
 */
public final class ConnectErrorException extends Exception {
    /**
     * Wraps the transport failure that stopped a log from being sent.
     */
    public ConnectErrorException(Throwable cause) {
        super(cause);
    }
}
