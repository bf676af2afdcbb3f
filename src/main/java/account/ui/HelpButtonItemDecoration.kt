/*
 * Adds top spacing to the final row of a RecyclerView list, turning 24 dp into pixels.
 */
package account.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a gap above the help button, the last row of the account list.
 */
class HelpButtonItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position != RecyclerView.NO_POSITION && position == count - 1) {
            // Density 2.75 gives 66 px; fractions are cut off, so 1.33 gives 31.
            outRect.top = (24 * view.resources.displayMetrics.density).toInt()
        }
    }
}
