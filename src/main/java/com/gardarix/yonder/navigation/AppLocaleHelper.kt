/*
 * Applies the user's saved language to an activity's context. The preference is read once,
 * blocking, when the helper is built, and applyLocale reuses that value, so later changes to the
 * preference need a new helper. When the saved locale differs from the JVM default, applyLocale
 * sets the layout direction and default locale, stores language and country in LocalePrefs, and
 * returns a localized context.
 */
package com.gardarix.yonder.navigation

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.gardarix.yonder.domain.model.setting.LanguagePreference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import prefs.LocalePrefs
import repository.LanguagePreferenceRepository
import java.util.Locale

class AppLocaleHelper(
    languagePreferenceRepository: LanguagePreferenceRepository,
) {
    /**
     * runBlocking waits on the constructing thread for the repository's first value; a null value
     * makes applyLocale return base unchanged.
     */
    val languagePreference: LanguagePreference? = runBlocking {
        languagePreferenceRepository.getUserLanguagePreference().first()
    }

    interface AppLocaleHelperProvider {
        fun getAppLocaleHelper(): AppLocaleHelper
    }

    /**
     * Configures the app's locale.
     *
     * @param base The base context of the activity.
     * @return The context with the updated locale configuration.
     */
    fun applyLocale(base: Context): Context {
        var context = base
        val preferredLanguage = languagePreference

        // Skips all work when the preference already equals the default, which is true after an
        // earlier call has set that default.
        if (preferredLanguage != null && preferredLanguage.locale != Locale.getDefault()) {
            val preferredLanguageLocale = preferredLanguage.locale
            val config: Configuration = context.resources.configuration
            val sysLocale: Locale
            val currentSdkVersion = Build.VERSION.SDK_INT
            config.setLayoutDirection(preferredLanguageLocale)
            Locale.setDefault(preferredLanguageLocale)
            LocalePrefs.language = preferredLanguageLocale.language
            LocalePrefs.save("pref_lang", LocalePrefs.language)
            LocalePrefs.country = preferredLanguageLocale.country
            LocalePrefs.save("pref_country", LocalePrefs.country)
            sysLocale = preferredLanguageLocale
            // On API 25 and up, a new configuration context is returned; on API 24 and lower, the
            // base resources are updated in place and base itself is returned.
            if (currentSdkVersion > Build.VERSION_CODES.N) {
                config.setLocale(sysLocale)
                context = context.createConfigurationContext(config)
            } else {
                config.locale = sysLocale
                context.resources.updateConfiguration(
                    config,
                    context.resources.displayMetrics,
                )
            }
        }
        return context
    }
}
