/*
 * Reads and writes the viewer's per-user display options through PersonalUserPreferences, with one
 * typed preferences key per option. Each getter passes its key and a fixed value to getValue, then
 * returns a Flow with nulls dropped and consecutive equal values collapsed. Each setter writes to
 * the same key field that its getter reads, which keeps the two sides paired. The class holds no
 * state beyond the key definitions.
 */
package com.gardarix.yonder.data.datasource.viewer

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.gardarix.yonder.data.datasource.common.datastore.PersonalUserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Notice : Viewer Option Preference
 */
class ViewerSettingPersonalPreference(
    private val personalUserPreferences: PersonalUserPreferences,
) {
    /**
     * The key strings are what gets stored, so changing one leaves values saved earlier under the
     * old name. Each key's type (string, float or boolean) also limits which value type its setter
     * accepts.
     */
    private val themeKey = stringPreferencesKey("viewer_theme_key")
    private val brightnessKey = floatPreferencesKey("viewer_brightness_key")
    private val brightnessAutoKey = booleanPreferencesKey("viewer_brightness_auto_key")
    private val fontFamilyKey = stringPreferencesKey("viewer_font_family_key")
    private val fontScaleKey = floatPreferencesKey("viewer_font_scale_key")
    private val lineHeightScaleKey = floatPreferencesKey("viewer_line_height_scale_key")
    private val viewTypeKey = stringPreferencesKey("viewer_view_type_key")
    private val pagingByVolumeButtonKey = booleanPreferencesKey("viewer_paging_by_volume_button_key")
    private val displayStatusBarKey = booleanPreferencesKey("viewer_display_status_bar_key")

    /**
     * filterNotNull drops any null emission, and distinctUntilChanged suppresses repeats, so a
     * collector is not triggered again when the same theme is emitted twice in a row.
     */
    suspend fun getTheme(): Flow<String> =
        personalUserPreferences.getValue(themeKey, "DARK_GRAY").filterNotNull().distinctUntilChanged()

    suspend fun getBrightness(): Flow<Float> =
        personalUserPreferences.getValue(brightnessKey, 0.5f).filterNotNull().distinctUntilChanged()

    suspend fun getBrightnessAuto(): Flow<Boolean> =
        personalUserPreferences.getValue(brightnessAutoKey, true).filterNotNull().distinctUntilChanged()

    suspend fun getFontFamily(): Flow<String> =
        personalUserPreferences.getValue(fontFamilyKey, "Georgia").filterNotNull().distinctUntilChanged()

    /**
     * Values such as 1.063f and 0.85f are passed as they are. Nothing here clamps the scales or
     * the brightness to a range, so callers own any bounds.
     */
    suspend fun getFontScale(): Flow<Float> =
        personalUserPreferences.getValue(fontScaleKey, 1.063f).filterNotNull().distinctUntilChanged()

    suspend fun getLineHeightScale(): Flow<Float> =
        personalUserPreferences.getValue(lineHeightScaleKey, 0.85f).filterNotNull().distinctUntilChanged()

    suspend fun getViewType(): Flow<String> =
        personalUserPreferences.getValue(viewTypeKey, "SLIDE").filterNotNull().distinctUntilChanged()

    suspend fun getPagingByVolumeButton(): Flow<Boolean> =
        personalUserPreferences.getValue(pagingByVolumeButtonKey, false).filterNotNull().distinctUntilChanged()

    /**
     * Although the name says Stats, this reads displayStatusBarKey, the same key that
     * setDisplayStatusBar writes.
     */
    suspend fun getDisplayStatsBar(): Flow<Boolean> =
        personalUserPreferences.getValue(displayStatusBarKey, false).filterNotNull().distinctUntilChanged()

    /**
     * Theme and view type are free strings. Whatever is written here is exactly what the matching
     * getter emits later, with no check against names like "DARK_GRAY" or "SLIDE".
     */
    suspend fun setTheme(theme: String) = personalUserPreferences.setValue(themeKey, theme)

    suspend fun setBrightness(brightness: Float) = personalUserPreferences.setValue(brightnessKey, brightness)

    suspend fun setBrightnessAuto(brightnessAuto: Boolean) = personalUserPreferences.setValue(brightnessAutoKey, brightnessAuto)

    suspend fun setFontFamily(fontFamily: String) = personalUserPreferences.setValue(fontFamilyKey, fontFamily)

    suspend fun setFontScale(fontScale: Float) = personalUserPreferences.setValue(fontScaleKey, fontScale)

    suspend fun setLineHeightScale(lineHeightScale: Float) = personalUserPreferences.setValue(lineHeightScaleKey, lineHeightScale)

    suspend fun setViewType(viewType: String) = personalUserPreferences.setValue(viewTypeKey, viewType)

    suspend fun setPagingByVolumeButton(pagingByVolumeButton: Boolean) =
        personalUserPreferences.setValue(pagingByVolumeButtonKey, pagingByVolumeButton)

    suspend fun setDisplayStatusBar(displayStatusBar: Boolean) = personalUserPreferences.setValue(displayStatusBarKey, displayStatusBar)
}
