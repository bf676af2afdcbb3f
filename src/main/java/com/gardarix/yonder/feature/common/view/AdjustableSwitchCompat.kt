/*
 * A SwitchCompat whose width comes from the switchSetWidth attribute in pixels, default 0. After
 * the normal measure pass, onMeasure writes that value by reflection into SwitchCompat's private
 * int field A. It then sets the value as the measured width, keeping the height the superclass
 * measured.
 */
package com.gardarix.yonder.feature.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import com.gardarix.yonder.feature.common.AttrRes
import com.gardarix.yonder.feature.common.StyleableIds
import lj.Logger

@SuppressLint("RestrictedApi")
class AdjustableSwitchCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs, AttrRes.switchStyle) {

    private val switchWidth: Int

    init {
        context.obtainStyledAttributes(attrs, StyleableIds.AdjustableSwitchCompat).run {
            switchWidth = getDimensionPixelSize(StyleableIds.AdjustableSwitchCompat_switchSetWidth, 0)
            recycle()
        }
    }

    @SuppressLint("DiscouragedPrivateApi")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fixedThumbTextPadding = switchWidth

        // Measuring first makes measuredHeight valid. If reflection fails, the exception is logged
        // and the superclass measurement stays in place.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        try {
            SwitchCompat::class.java.getDeclaredField("A").apply {
                isAccessible = true
                setInt(this@AdjustableSwitchCompat, fixedThumbTextPadding)
            }
            setMeasuredDimension(fixedThumbTextPadding, measuredHeight)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
