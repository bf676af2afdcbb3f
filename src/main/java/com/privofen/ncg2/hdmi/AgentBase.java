/*
 * Registers one receiver, on the application context, for the HDMI plug broadcast, and takes the
 * starting state from the sticky intent. It keeps the latest value in a field that isConnected
 * reads and that the listener hears about on every change. init does nothing further until stop
 * unregisters the receiver.
 */
package com.privofen.ncg2.hdmi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Follows whether an HDMI display is plugged in, from the system's sticky HDMI_PLUGGED broadcast,
 * and tells the listener of each change.
 */
public abstract class AgentBase {
    private static final String ACTION_HDMI_PLUGGED = "android.intent.action.HDMI_PLUGGED";

    private Context context;
    private BroadcastReceiver receiver;
    private StateListener stateListener;
    private boolean connected;

    public void init(Context context) {
        // A second init while still registered does nothing, so the first context and receiver
        // stay in use.
        if (receiver != null) return;
        // The application context keeps the registration from holding on to an activity.
        this.context = context.getApplicationContext();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A missing extra reads as disconnected.
                connected = intent.getBooleanExtra("state", false);
                if (stateListener != null) stateListener.onStateChanged(connected);
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_HDMI_PLUGGED);
        // API 33 added the export flag; exported lets the system's broadcast reach this receiver.
        Intent sticky = Build.VERSION.SDK_INT >= 33
                ? this.context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
                : this.context.registerReceiver(receiver, filter);
        // registerReceiver returns the last sticky broadcast, so the state is known before any
        // change arrives; when there is none, connected keeps its old value.
        if (sticky != null) connected = sticky.getBooleanExtra("state", false);
    }

    public void setStateListener(StateListener listener) {
        // There is only one listener; a null one silences the notices while the state keeps
        // updating.
        stateListener = listener;
    }

    public boolean isConnected() {
        return connected;
    }

    public void stop() {
        if (receiver != null && context != null) {
            context.unregisterReceiver(receiver);
        }
        // connected keeps its last value after stop, and a later init registers again.
        receiver = null;
    }
}
