/*
 * Forwards each click to its callback with the clicked view's id as the source id, so one callback
 * can tell several views apart.
 */
package callback

import android.view.View

/**
 * The click listener a title detail binding sets on its clickable view; the click goes back to
 * the binding, which reads its current state.
 */
class EpisodeClickHandler(private val callback: ClickCallback) : View.OnClickListener {

    interface ClickCallback {
        fun handleClick(sourceId: Int)
    }

    override fun onClick(view: View) {
        callback.handleClick(view.id)
    }
}
