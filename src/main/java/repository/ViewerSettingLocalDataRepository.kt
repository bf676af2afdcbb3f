/*
 * Each viewer setting has a Flow getter with nullable values, so collectors supply their own
 * default, and a suspending setter that takes a non-null value. View type, theme and font family
 * are Strings; line height, font scale and brightness are Floats; the remaining switches are
 * Booleans.
 */
package repository

import kotlinx.coroutines.flow.Flow

interface ViewerSettingLocalDataRepository {
    fun getViewType(): Flow<String?>
    suspend fun setViewType(viewType: String)
    fun getLineHeightScale(): Flow<Float?>
    suspend fun setLineHeightScale(lineHeightScale: Float)
    fun getTheme(): Flow<String?>
    suspend fun setTheme(theme: String)
    fun getFontScale(): Flow<Float?>
    suspend fun setFontScale(fontScale: Float)
    fun getFontFamily(): Flow<String?>
    suspend fun setFontFamily(fontFamily: String)
    fun getBrightness(): Flow<Float?>
    suspend fun setBrightness(brightness: Float)
    fun getBrightnessAuto(): Flow<Boolean?>
    suspend fun setBrightnessAuto(brightnessAuto: Boolean)
    fun getPagingByVolumeButton(): Flow<Boolean?>
    suspend fun setPagingByVolumeButton(pagingByVolumeButton: Boolean)
    fun getDisplayStatusBar(): Flow<Boolean?>
    suspend fun setDisplayStatusBar(displayStatusBar: Boolean)
}
