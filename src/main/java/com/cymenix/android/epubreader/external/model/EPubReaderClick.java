package com.cymenix.android.epubreader.external.model;

/**
 * 화면 클릭 시 사용되는 버튼
 */
public enum EPubReaderClick {

    /**
     * 화면의 왼쪽 부분
     */
    LEFT,

    /**
     * 화면의 가운데 부분
     */
    CENTER,

    /**
     * 화면의 우측 부분
     */
    RIGHT
}
