package com.gardarix.yonder.feature.common.view.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import com.gardarix.yonder.feature.common.extension.dpToPx
import kotlin.math.roundToInt

/**
 * Custom bullet marks.
 *
 * @param bulletDrawable Custom bullet mark icon.
 * @param bulletGap Spacing between [bulletDrawable] and already existed [Span]s.
 */
class ImprovedBulletSpan(private val bulletDrawable: Drawable, private val bulletGap: Float, private val verticalOffset: Float) : LeadingMarginSpan {
    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        val spanned = text as? Spanned ?: return
        // Draws only on the line where the span starts, so a wrapped paragraph gets one bullet.
        if (spanned.getSpanStart(this) != start) return

        // Save and restore keep the translation from leaking into later drawing on the same
        // canvas.
        canvas.save()

        // drawable의 너비 만큼 공간을 확보하고 leadingMargin 공간에 drawable을 그린다.
        // 기본적으로 Span이 적용되지 않은 모든 텍스트는 x 만큼 간격을 두고 그려지기 때문에
        // 필요한 만큼의 Canvas 위치를 조정하고 그릴 수 있다.
        canvas.translate(x.toFloat(), top + verticalOffset)

        bulletDrawable.setBounds(0, 0, bulletDrawable.intrinsicWidth, bulletDrawable.intrinsicHeight)
        bulletDrawable.draw(canvas)

        canvas.restore()
    }

    // [bulletDrawable]의 너비와 [bulletGap] 만큼을 확보한다.
    override fun getLeadingMargin(first: Boolean): Int {
        // Example: a 12px-wide drawable with bulletGap 4.4 reserves 16px.
        return (bulletDrawable.intrinsicWidth + bulletGap).roundToInt()
    }

    companion object {
        /**
         * Computed on first access, so dpToPx runs only when it is first used.
         */
        val STANDARD_GAP_WIDTH by lazy { 4.dpToPx() }
    }
}
