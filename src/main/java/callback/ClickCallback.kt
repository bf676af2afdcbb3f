/*
 * Adapts either listener interface to View.OnClickListener by keeping a function reference and a
 * fixed source id. A click ignores the view and calls the function with that id, which is 0 for
 * ClickListener or when the id is omitted.
 */
package callback

import android.view.View

/** A binding's click listener: hands each click of its view to the binding with the view's source id. */
class ClickCallback private constructor(private val handler: (Int) -> Unit, private val sourceId: Int) : View.OnClickListener {
    interface Listener {
        fun _onClick(sourceId: Int)
    }

    interface ClickListener {
        fun onClick(sourceId: Int)
    }

    @JvmOverloads
    constructor(listener: Listener, sourceId: Int = 0) : this(listener::_onClick, sourceId)

    constructor(listener: ClickListener) : this(listener::onClick, 0)

    override fun onClick(view: View?) = handler(sourceId)
}
