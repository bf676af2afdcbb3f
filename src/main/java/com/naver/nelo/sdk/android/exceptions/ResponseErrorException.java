package com.naver.nelo.sdk.android.exceptions;

/**
 * 로그의 전송 중 서버로부터의 오류응답이 있었다. 로그를 전송함으로써 잠재적으로 야기된 문제는 없다. 해당 사항을 서버 담당자에게 전달하자.
 *
 */
public final class ResponseErrorException extends Exception {
    /**
     * The HTTP status the server answered with, kept apart from the message so callers can branch
     * on it.
     */
    private final int httpCode;

    public ResponseErrorException(String detailMessage, int code) {
        super(detailMessage);
        this.httpCode = code;
    }

    public final int getHttpCode() {
        return this.httpCode;
    }
}
