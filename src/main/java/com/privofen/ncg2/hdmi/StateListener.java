/*
 * Callback interface whose single method receives a boolean state.
 */
package com.privofen.ncg2.hdmi;

public interface StateListener {
    void onStateChanged(boolean state);
}
