package com.naver.nelo.sdk.android;

/**
 * How the app reacts to its own crash: no report, a silent send to the NELO server, or a dialog
 * asking the user first.
 */
public enum CrashReportMode {

    /**
     * Don't report application crash
     */
    NONE,

    /**
     * 어플리케이션이 crash 되었을 시 조용히 NELO 서버로 log를 전송한다
     */
    SILENT,

    /**
     * 어플리케이션이 crash 되었을 시 reporting 여부를 Dialog 형태로 전시해준다.
     */
    DIALOG;

}
