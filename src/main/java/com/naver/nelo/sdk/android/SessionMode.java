package com.naver.nelo.sdk.android;

/**
 * Whether a new session starts at launch and what is sent when the app stays in the background
 * past the timeout.
 */
public enum SessionMode {

    /**
     * 어플리케이션이 시작되었을 시 새로운 세션을 만들지 않고 이전 세션을 이어받는다.
     */
    NONE,

    /**
     * 어플리케이션이 백그라운드로 전환되었다가 일정 시간 후에도 포그라운드로 다시 전환되지 않았다면 세션과 로그를 서버로 전송한다.
     */
    SEND_WITH_SAVE,

    /**
     * 어플리케이션이 백그라운드로 전환되었다가 일정 시간 후에도 포그라운드로 다시 전환되지 않았다면 세션을 서버로 전송한다.
     */
    SEND_WITHOUT_SAVE;
}
