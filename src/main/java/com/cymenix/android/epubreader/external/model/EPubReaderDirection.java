package com.cymenix.android.epubreader.external.model;

/**
 * EPub Reader 의 독서 방향
 */
public enum EPubReaderDirection {

    /**
     * 상하 스크롤
     */
    DOWNWARD,

    /**
     * 좌우 스크롤, 우측으로 진행하는 페이징
     */
    RIGHTWARD,

    /**
     * 좌우 스크롤, 좌측으로 진행하는 페이징
     */
    LEFTWARD
}
