package com.gardarix.yonder.navigation;

import androidx.activity.v_2;

import com.gardarix.yonder.data.repository.setting.PushSettingLocalDataSourceImpl;
import com.gardarix.yonder.domain.model.setting.LanguagePreference;

public final class LanguageState {

    public interface LanguageStateProvider {
        LanguageState getLanguageState();
    }

    public final LanguagePreference languagePreference;

    public LanguageState(PushSettingLocalDataSourceImpl local) {
        // The preference is read once, at construction, through a blocking call; later setting
        // changes are not seen.
        languagePreference = (LanguagePreference) v_2.q0(new AppLocaleHelper$languagePreference$1(local, null));
    }
}
