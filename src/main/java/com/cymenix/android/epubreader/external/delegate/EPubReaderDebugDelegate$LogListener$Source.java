package com.cymenix.android.epubreader.external.delegate;

/**
 * Tells log listeners which side produced a log entry.
 */
public enum EPubReaderDebugDelegate$LogListener$Source {

    /**
     * SDK 내부에서 발행하는 로그를 의미한다.
     */
    SDK,

    /**
     * WEB 에서 발행하는 로그를 의미한다.
     */
    WEB
}
