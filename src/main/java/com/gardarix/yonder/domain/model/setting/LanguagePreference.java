/*
 * Language choices, each tied to a fixed Locale that getLocale returns.
 */
package com.gardarix.yonder.domain.model.setting;

import java.util.Locale;

public enum LanguagePreference {
    /**
     * ENGLISH is the only constant, and its locale is built from language "en" and country "US".
     */
    ENGLISH(new Locale("en", "US"));

    private final Locale locale;

    public static final Companion Companion = new Companion();

    private LanguagePreference(Locale locale) {
        this.locale = locale;
    }

    public final Locale getLocale() {
        return this.locale;
    }

    public static final class Companion {

    }
}
