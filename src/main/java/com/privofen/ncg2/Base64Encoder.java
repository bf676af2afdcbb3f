/*
 * A class of static helpers only: encode passes the bytes to the JDK's standard encoder, and
 * decode always throws.
 */
package com.privofen.ncg2;

/**
 * The Base64 helper of the DRM agent. Only encoding is available here: the decoding side of the
 * vendor's helper reads protected data (serial-authentication answers, licence tokens, the stored
 * device id), so decoding is refused and those paths fail as they would without a key.
 */
final class Base64Encoder {
    private Base64Encoder() {
    }

    static String encode(byte[] data) {
        // Uses the standard alphabet with padding and no line breaks; for example, the bytes of
        // "abc" give "YWJj".
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    static byte[] decode(String text) {
        // Throws whatever the input is, null included.
        throw new UnsupportedOperationException("Decoding protected data is not available.");
    }
}
