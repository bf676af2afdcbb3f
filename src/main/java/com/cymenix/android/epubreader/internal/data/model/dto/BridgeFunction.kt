/*
 * Enumerates the bridge operations, and each constant carries its own function name string.
 */
package com.cymenix.android.epubreader.internal.data.model.dto

import kotlinx.serialization.Serializable

/**
 * By default kotlinx.serialization encodes these constants by their Kotlin names, such as
 * NEXT_PAGE, not by functionName.
 */
@Serializable
internal enum class BridgeFunction (val functionName: String) {
    /**
     * bridge 함수 EnumClass 이다.
     */
    LOAD("load"),
    STYLE("setStyle"),
    CFI("setCfi"),
    PROGRESS("setProgress"),
    NEXT_PAGE("goNextPage"),
    PREVIOUS_PAGE("goPrevPage"),
    SET_SCRAPS("setScraps"),
    ADD_SCRAPS("addScraps"),
    REMOVE_SCRAPS("removeScraps"),
    GET_SCRAPS("getScraps"),
    SEARCH("search"),
    SELECTION_ENABLED("setSelectionEnabled"),
    PAUSE_ALL_VIDEO("pauseAllVideos"),
    PAUSE_ALL_AUDIO("pauseAllAudios"),

    /**
     * Webview 내부의 selection 상태를 clear 한다.
     */
    CLEAR_SELECTION("clearSelection"),

    GET_TEXT_IN_VIEWPORT("getTextInViewport"),
    
    GET_WHOLE_TEXT("getWholeText"),
    
    GET_STATUS("getStatus"),
}
