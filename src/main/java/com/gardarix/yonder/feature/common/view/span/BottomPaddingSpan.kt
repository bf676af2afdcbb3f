package com.gardarix.yonder.feature.common.view.span

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

/**
 * 텍스트의 하단에 패딩을 추가하는 LineHeightSpan 구현.
 *
 * 텍스트의 모든 줄 중 끝에 스팬 된 텍스트가 있는(a span까지 텍스트가 있는) 줄 아래에만 패딩을 추가합니다.
 *
 * @property bottomPadding 텍스트 하단에 추가할 패딩 크기 (픽셀 단위).
 * @constructor BottomPaddingSpan을 인스턴스화 합니다.
 * @param bottomPadding 텍스트 하단에 적용한 패딩
 */
class BottomPaddingSpan(private val bottomPadding: Int) : LineHeightSpan {

    /**
     * 텍스트의 각 줄에 대한 하단 패딩을 계산하고 적용합니다.
     *
     * 현재 스팬이 이 줄의 끝(또는 끝 바로 앞)에서 끝나는 경우에만 하단 패딩을 추가합니다.
     *
     * @param text 패딩을 적용할 텍스트.
     * @param start 현재 줄이 시작하는 지점의 텍스트 내 위치.
     * @param end 현재 줄이 끝나는 지점의 텍스트 내 위치.
     * @param spanstartv 해당 스팬된 텍스트가 아닌, 전체 텍스트에서 이 스팬 된 텍스트가 시작하는 줄의 top 값.
     * @param lineHeight 텍스트의 기본 높이.
     */
    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
        val spannedText = text as? Spanned
        val spanEnd = spannedText?.getSpanEnd(this)
        // Matches a line that ends exactly at the span end, or one character after it, such as a
        // trailing newline.
        if (spanEnd == end || spanEnd == end - 1) {
            val bottom = fm.bottom
            // Both descent and bottom grow by bottomPadding from the old bottom, so the line gains
            // that much space below.
            fm.descent = bottom + bottomPadding
            fm.bottom = bottom + bottomPadding
        }
    }
}
