/*
 * Holds one NcgAgent, created lazily on the first getInstance call.
 */
package com.privofen.ncg2.hdmi;

public class NcgAgent extends AgentBase {

    private static NcgAgent instance;

    public static NcgAgent getInstance() {
        if (instance == null) {
            instance = new NcgAgent();
        }

        return instance;
    }
}
