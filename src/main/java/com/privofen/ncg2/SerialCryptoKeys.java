/*
 * Both getters throw IllegalStateException on every call, so no caller ever gets a key string and
 * any serial-authentication path stops there.
 */
package com.privofen.ncg2;

/**
 * The key holder of the serial authentication. The keys belong to the DRM vendor and are not part
 * of this project: it holds none, so serial authentication fails before anything is sent.
 */
class SerialCryptoKeys {
    String getAesKey() {
        throw new IllegalStateException("No serial authentication key is available.");
    }

    String getIvKey() {
        throw new IllegalStateException("No serial authentication key is available.");
    }
}
