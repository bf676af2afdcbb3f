package callback

import android.view.View

/** A binding's click listener: hands each click of its view to the binding with the view's source id. */
class ClickCallback(private val listener: Listener, private val sourceId: Int = 0) : View.OnClickListener {
    interface Listener {
        fun _onClick(sourceId: Int)
    }

    override fun onClick(view: View?) = listener._onClick(sourceId)
}
