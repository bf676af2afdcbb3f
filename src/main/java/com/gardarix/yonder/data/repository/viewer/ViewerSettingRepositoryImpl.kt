/*
 * Exposes the viewer's display and reading preferences as a repository by forwarding each read and
 * write to the injected personal-preference source. Every getter wraps the source's flow in a cold
 * flow builder, so the source is only asked for its flow once a collector starts. Setters suspend
 * until the matching source write finishes. No value is cached, changed or checked on the way
 * through.
 */
package com.gardarix.yonder.data.repository.viewer

import com.gardarix.yonder.data.datasource.viewer.ViewerSettingPersonalPreference
import repository.ViewerSettingLocalDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Has no state of its own; the personal-preference source is the only storage the class touches.
 */
class ViewerSettingRepositoryImpl(
    private val personalPreference: ViewerSettingPersonalPreference,
) : ViewerSettingLocalDataRepository {

    /**
     * The source getter runs inside the builder, so each new collection calls it again and
     * re-emits all its values, nulls included.
     */
    override fun getViewType(): Flow<String?> = flow {
        emitAll(personalPreference.getViewType())
    }

    /**
     * Writes the string unchanged; an empty string is passed on as is.
     */
    override suspend fun setViewType(viewType: String) {
        return personalPreference.setViewType(viewType)
    }

    override fun getLineHeightScale(): Flow<Float?> = flow {
        emitAll(personalPreference.getLineHeightScale())
    }

    override suspend fun setLineHeightScale(lineHeightScale: Float) {
        return personalPreference.setLineHeightScale(lineHeightScale)
    }

    override fun getTheme(): Flow<String?> = flow {
        emitAll(personalPreference.getTheme())
    }

    override suspend fun setTheme(theme: String) {
        return personalPreference.setTheme(theme)
    }

    override fun getFontScale(): Flow<Float?> = flow {
        emitAll(personalPreference.getFontScale())
    }

    override suspend fun setFontScale(fontScale: Float) {
        return personalPreference.setFontScale(fontScale)
    }

    override fun getFontFamily(): Flow<String?> = flow {
        emitAll(personalPreference.getFontFamily())
    }

    override suspend fun setFontFamily(fontFamily: String) {
        return personalPreference.setFontFamily(fontFamily)
    }

    /**
     * The brightness value reaches the source with no range check or clamping.
     */
    override fun getBrightness(): Flow<Float?> = flow {
        emitAll(personalPreference.getBrightness())
    }

    override suspend fun setBrightness(brightness: Float) {
        return personalPreference.setBrightness(brightness)
    }

    override fun getBrightnessAuto(): Flow<Boolean?> = flow {
        emitAll(personalPreference.getBrightnessAuto())
    }

    override suspend fun setBrightnessAuto(brightnessAuto: Boolean) {
        return personalPreference.setBrightnessAuto(brightnessAuto)
    }

    override fun getPagingByVolumeButton(): Flow<Boolean?> = flow {
        emitAll(personalPreference.getPagingByVolumeButton())
    }

    override suspend fun setPagingByVolumeButton(
        pagingByVolumeButton: Boolean,
    ) {
        return personalPreference.setPagingByVolumeButton(pagingByVolumeButton)
    }

    /**
     * Reads through the source's getDisplayStatsBar, which pairs with setDisplayStatusBar below.
     */
    override fun getDisplayStatusBar(): Flow<Boolean?> = flow {
        emitAll(personalPreference.getDisplayStatsBar())
    }

    override suspend fun setDisplayStatusBar(displayStatusBar: Boolean) {
        return personalPreference.setDisplayStatusBar(displayStatusBar)
    }

}
