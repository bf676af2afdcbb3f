/*
 * Turns a core error code into a fixed English message with a single switch. Several codes share
 * one text, and any code not listed falls back to a text showing the code in hexadecimal.
 */
package com.privofen.ncg.jni;

/** Texts for the error codes of the NCG core that the agent names. */
public final class Ncg2CoreErrorCode {
    /**
     * No instances: the class offers only a static lookup.
     */
    private Ncg2CoreErrorCode() {
    }

    public static String getErrorMsgFromErrCode(int errorCode) {
        switch (errorCode) {
            // Only zero means success; every other code listed here is negative.
            case 0: return "Success";
            // These three different codes all give the missing-licence text.
            case -268434410:
            case -268434329:
            case -268433918: return "The license does not exist.";
            case -268433903: return "The license is not valid yet.";
            case -268433902: return "The license has expired.";
            case -268433901: return "The play count of the license is exceeded.";
            case -268433663: return "The device time has been modified.";
            case -268433662: return "The app is not authorized.";
            case -268435194: return "Rooted devices are not allowed.";
            case -268435191: return "The device has been offline too long.";
            case -268435184: return "Offline use is not supported.";
            case -268435192: return "A network error occurred.";
            case -268427261: return "The license server refused the request.";
            case -268434678: return "The server response is not valid.";
            case -268434335: return "The license database file has been modified.";
            case -268434331: return "The license database is corrupt.";
            // Integer.toHexString prints the two's-complement form, so a negative code shows as
            // eight hex digits; for example, -1 gives "Unknown error (0xffffffff)".
            default: return "Unknown error (0x" + Integer.toHexString(errorCode) + ")";
        }
    }
}
