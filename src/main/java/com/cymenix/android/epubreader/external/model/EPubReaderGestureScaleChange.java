package com.cymenix.android.epubreader.external.model;

/**
 * 확대/축소 Scale 동작
 */
public enum EPubReaderGestureScaleChange {

    /**
     * 확대/축소 시작
     */
    BEGIN,

    /**
     * 화면 확대
     */
    SCALE_UP,

    /**
     * 화면 축소
     */
    SCALE_DOWN,

    /**
     * 확대/축소 종료
     */
    END
}
