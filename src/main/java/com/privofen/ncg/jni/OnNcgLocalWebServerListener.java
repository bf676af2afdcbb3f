/*
 * Keeps a single static listener and exposes static callback methods that forward to it, so code
 * holding no instance can deliver player-status checks, errors and notifications.
 */
package com.privofen.ncg.jni;

public abstract class OnNcgLocalWebServerListener {
    /**
     * Shared by all three static callbacks. It stays null until setOnNcgLocalWebServerListener
     * runs, and any callback before then throws NullPointerException.
     */
    private static OnNcgLocalWebServerListener mListener;

    public abstract boolean onCheckPlayerStatus(String uri);

    public abstract void onError(int errorCode, String errorMsg);

    public abstract void onNotification(int notificationCode, String notificationMsg);

    public static boolean onCheckPlayerStatusCallback(String uri) {
        return mListener.onCheckPlayerStatus(uri);
    }

    public static void onErrorCallback(int errorCode, String errorMsg) {
        mListener.onError(errorCode, errorMsg);
    }

    public static void onNotificationCallback(int notificationCode, String notificationMsg) {
        mListener.onNotification(notificationCode, notificationMsg);
    }

    public static void setOnNcgLocalWebServerListener(OnNcgLocalWebServerListener listener) {
        mListener = listener;
    }
}
