package com.cymenix.android.epubreader.internal.core.log;

/**
 * EPub Reader 기준 로그 레벨
 */
public enum LogLevel {

    /**
     * Ordered from least to most severe.
     */
    DEBUG,

    WARN,

    ERROR,

    FATAL
}
