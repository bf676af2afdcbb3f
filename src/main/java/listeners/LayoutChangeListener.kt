/*
 * Clamps the scroll position whenever the observed content view is laid out again.
 */
package listeners

import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Keeps the scroll view's offset within range when its content changes height, so a shorter
 * content does not leave the view scrolled past its end.
 */
class LayoutChangeListener(private val scrollView: NestedScrollView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Content 1200 px tall in an 800 px view allows a scroll of 400; content shorter than the
        // view gives 0, never a negative limit.
        val maxScroll = maxOf(0, v.height - scrollView.height)
        // Only scrolls back when past the limit; a position within range is left alone.
        if (scrollView.scrollY > maxScroll) scrollView.scrollTo(scrollView.scrollX, maxScroll)
    }
}
