package com.gardarix.yonder.feature.notification.message;

public enum PushMessageActionType {
    /**
     * 일반 메시지
     */
    NORMAL,
    /**
     * 알림창 자동 갱신
     */
    OVERWRITE,
    /**
     * 알림창에서 삭제
     */
    REMOVAL,

    /**
     * 유효하지 않은 메시지
     */
    INVALID;

    /**
     * Holder object with no members.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {}
}
