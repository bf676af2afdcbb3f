/*
 * A hand-written ViewBinding for the account screen: bind finds the menu list by id under the
 * given root, and the binding keeps both.
 */
package com.gardarix.yonder.feature.account.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gardarix.yonder.feature.account.ViewIds

/**
 * View binding of fragment_account: the list holding the coin summary, the menu and the help button.
 */
class FragmentAccountBinding private constructor(
    private val rootView: View,
    val accountMenuRecyclerView: RecyclerView,
) : ViewBinding {

    /**
     * The view that was passed to bind, unchanged.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): FragmentAccountBinding =
            FragmentAccountBinding(view, view.findViewById(ViewIds.account_menu_recycler_view))
    }
}
