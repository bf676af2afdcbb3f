package com.gardarix.yonder.data.datasource.viewer

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import repository.ViewerSettingLocalDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * 뷰어 모드에서 사용자가 설정한 값을 관리하는 클래스입니다.
 * DataStore를 통해 각 설정 값을 로컬 데이터에 접근하여 가져오고 값을 변경합니다. [ViewerSettingsDataStore]는
 * 사용자의 설정 값을 세밀하게 관리하며, DataStore의 데이터를 읽을 수 있도록 Flow 형태로 제공합니다.
 * @property dataStore Preferences DataStore 객체로, 뷰어 설정 데이터를 저장하는 데 사용됩니다.
 */
class ViewerSettingsDataStore(
    private val dataStore: DataStore<Preferences>
) : ViewerSettingLocalDataRepository {

    /**
     * The key name strings are what identify stored values on disk; renaming one makes previously
     * saved settings unreadable and the getter falls back to its default.
     */
    private val theme = stringPreferencesKey("viewer_theme_key")
    private val brightness = floatPreferencesKey("viewer_brightness_key")
    private val brightnessAuto = booleanPreferencesKey("viewer_brightness_auto_key")
    private val fontFamily = stringPreferencesKey("viewer_font_family_key")
    private val fontScale = floatPreferencesKey("viewer_font_scale_key")
    private val lineHeightScale = floatPreferencesKey("viewer_line_height_scale_key")
    private val viewType = stringPreferencesKey("viewer_view_type_key")
    private val pagingByVolumeButton = booleanPreferencesKey("viewer_paging_by_volume_button_key")
    private val displayStatusBar = booleanPreferencesKey("viewer_display_status_bar_key")

    /**
     * 뷰타입을 설정합니다.
     */
    override suspend fun setViewType(layoutType: String) {
        // Each setter runs its own edit transaction, so changing several settings together means
        // several separate writes and emissions.
        dataStore.edit { it[this.viewType] = layoutType }
    }

    /**
     * 줄 간격을 설정합니다.
     */
    override suspend fun setLineHeightScale(scale: Float) {
        // Any float is accepted, including zero or negative values; range limits are left to
        // callers.
        dataStore.edit { it[lineHeightScale] = scale }
    }

    /**
     * 테마를 설정합니다.
     */
    override suspend fun setTheme(theme: String) {
        dataStore.edit { it[this.theme] = theme }
    }

    /**
     * 글자 크기를 설정합니다.
     */
    override suspend fun setFontScale(scale: Float) {
        dataStore.edit { it[fontScale] = scale }
    }

    /**
     * 상태바 표시 여부를 설정합니다.
     */
    override suspend fun setDisplayStatusBar(enable: Boolean) {
        dataStore.edit { it[displayStatusBar] = enable }
    }

    /**
     * 화면 밝기를 설정합니다.
     */
    override suspend fun setBrightness(brightness: Float) {
        dataStore.edit { it[this.brightness] = brightness }
    }

    /**
     * 밝기 자동 조절 여부를 설정합니다.
     */
    override suspend fun setBrightnessAuto(auto: Boolean) {
        dataStore.edit { it[brightnessAuto] = auto }
    }

    /**
     * 볼륨키로 화면 동작 여부를 설정합니다.
     */
    override suspend fun setPagingByVolumeButton(enable: Boolean) {
        dataStore.edit { it[pagingByVolumeButton] = enable }
    }

    /**
     * 글자체를 설정합니다.
     */
    override suspend fun setFontFamily(fontFamily: String) {
        dataStore.edit { it[this.fontFamily] = fontFamily }
    }

    /**
     * 설정된 줄 간격을 가져옵니다.
     */
    override fun getLineHeightScale(): Flow<Float> {
        // Every edit to any key re-emits the whole Preferences, so distinctUntilChanged keeps
        // collectors from seeing repeated values when an unrelated setting changes.
        return dataStore.data.map { it[lineHeightScale] ?: 0.85f }.distinctUntilChanged()
    }

    /**
     * 볼륨키로 화면 동작 여부를 가져옵니다.
     */
    override fun getPagingByVolumeButton(): Flow<Boolean> {
        return dataStore.data.map { it[pagingByVolumeButton] ?: false }.distinctUntilChanged()
    }

    /**
     * 설정된 화면 밝기를 가져옵니다.
     */
    override fun getBrightness(): Flow<Float> {
        return dataStore.data.map { it[brightness] ?: 0.5f }.distinctUntilChanged()
    }

    /**
     * 설정된 테마를 가져옵니다.
     */
    override fun getTheme(): Flow<String> {
        // The default theme is a plain string, so it must match whatever values callers write
        // through setTheme; nothing here checks the string.
        return dataStore.data.map { it[theme] ?: "DARK_GRAY" }.distinctUntilChanged()
    }

    /**
     * 설정된 글자 크기를 가져옵니다.
     */
    override fun getFontScale(): Flow<Float> {
        return dataStore.data.map { it[fontScale] ?: 1.063f }.distinctUntilChanged()
    }

    /**
     * 설정된 글자체를 가져옵니다.
     */
    override fun getFontFamily(): Flow<String> {
        return dataStore.data.map { it[fontFamily] ?: "Georgia" }.distinctUntilChanged()
    }

    /**
     * 설정된 밝기 자동 조절 상태를 가져옵니다.
     */
    override fun getBrightnessAuto(): Flow<Boolean> {
        // Automatic brightness defaults to on, so the stored brightness value of 0.5 may be
        // ignored by callers until the user turns auto off.
        return dataStore.data.map { it[brightnessAuto] ?: true }.distinctUntilChanged()
    }

    /**
     * 설정된 뷰어 타입을 가져옵니다.
     */
    override fun getViewType(): Flow<String> {
        // Like the theme, the view type is stored as a raw string and read back unchecked, with
        // "SLIDE" used only when the key is absent.
        return dataStore.data.map { it[viewType] ?: "SLIDE" }.distinctUntilChanged()
    }

    /**
     * 설정된 상태바 표시 여부 상태를 가져옵니다.
     */
    override fun getDisplayStatusBar(): Flow<Boolean> {
        return dataStore.data.map { it[displayStatusBar] ?: false }.distinctUntilChanged()
    }
}
