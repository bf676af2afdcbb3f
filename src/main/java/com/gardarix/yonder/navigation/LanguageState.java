/*
 * Reads the language preference once, at construction, through AppLocaleHelper over the given
 * repository, so later repository changes do not update this instance.
 */
package com.gardarix.yonder.navigation;

import com.gardarix.yonder.domain.model.setting.LanguagePreference;

import repository.LanguagePreferenceRepository;

public final class LanguageState {

    public interface LanguageStateProvider {
        LanguageState getLanguageState();
    }

    public final LanguagePreference languagePreference;

    public LanguageState(LanguagePreferenceRepository local) {
        languagePreference = new AppLocaleHelper(local).getLanguagePreference();
    }
}
