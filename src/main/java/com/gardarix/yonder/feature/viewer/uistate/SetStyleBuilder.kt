/*
 * Maps the settings onto a single delegate setStyle call: each SpeedStep contributes its value and
 * the font family contributes its path. For example, a font scale step whose value is 1.2 reaches
 * the reader as fontSize 1.2.
 */
package com.gardarix.yonder.feature.viewer.uistate

import android.content.Context
import api.EPubReaderContentSettingDelegate
import com.gardarix.yonder.feature.viewer.model.ViewerFontFamily
import viewer.SpeedStep

/**
 * Hands the viewer's text settings to the reader. The settings state passes the font scale as
 * horizontalMargin and the line height scale as verticalMargin; fontSize and isLineBreak carry the
 * screen brightness settings, which the settings screen applies to the window itself.
 */
class SetStyleBuilder(private val delegate: EPubReaderContentSettingDelegate) {
    fun setStyle(
        activity: Context,
        fontSize: Float,
        isLineBreak: Boolean,
        fontFamily: ViewerFontFamily,
        horizontalMargin: SpeedStep,
        verticalMargin: SpeedStep,
    ) {
        delegate.setStyle(fontSize = horizontalMargin.value, lineHeight = verticalMargin.value, fontFace = fontFamily.path)
    }
}
