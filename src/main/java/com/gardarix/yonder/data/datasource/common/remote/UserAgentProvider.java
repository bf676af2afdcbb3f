/*
 * Builds a user-agent string once in the constructor from a fixed app name and version plus the OS
 * version, manufacturer and model. getName then returns that same string on every call. Only the
 * model is filtered to printable ASCII; the other parts are formatted as given.
 */
package com.gardarix.yonder.data.datasource.common.remote;

import app.contract.NameProvider;

public final class UserAgentProvider implements NameProvider {

    public final String userAgent;

    public UserAgentProvider(String osVersion, String manufacturer, String model) {
        userAgent = this.buildUserAgent(
                "1.11.0",
                osVersion,
                manufacturer,
                model
        );
    }

    private String buildUserAgent(String appVersion, String osVersion, String manufacturer, String model) {
        // Example: osVersion 14, manufacturer Maker and model X1é format to the app name and
        // version followed by (Android 14; Maker X1?).
        return String.format(
                "%s/%s (Android %s; %s %s)",
                "Yonder",
                appVersion,
                osVersion,
                manufacturer,
                makePrintable(model)
        );
    }

    // Replaces every character outside printable ASCII with '?'
    private String makePrintable(String input) {
        // A null model throws NullPointerException here while the constructor runs.
        StringBuilder filtered = new StringBuilder(input.length());
        for (char currentChar : input.toCharArray()) {
            // Keeps chars 32 through 126 and turns everything else into '?'. That includes tab,
            // newline, DEL and any non-ASCII char, and each half of a surrogate pair becomes its
            // own '?'.
            if (' ' <= currentChar && currentChar < 127) {
                filtered.append(currentChar);
            } else {
                filtered.append('?');
            }
        }
        return filtered.toString();
    }

    @Override
    public final String getName() {
        return userAgent;
    }
}
