/*
 * A hand-written ViewDataBinding whose views are looked up once by id at construction. Its only
 * variable is uiState. Setting uiState marks the binding dirty and requests a rebind.
 * executeBindings then clears the flag and maps the state to the count text, the filter selection
 * and visibilities. There are no observable fields or layout variables, so onFieldChange and
 * setVariable always decline.
 */
package com.gardarix.yonder.feature.comment.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import binding.BindingTags
import com.gardarix.yonder.feature.comment.CommentIds
import com.gardarix.yonder.feature.comment.CommentLayouts
import com.gardarix.yonder.feature.comment.R
import com.gardarix.yonder.feature.common.IdRes
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.view.ViewState
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import comment.ui.CommentUiState

/**
 * Binding of comment_fragment: the comment count and filters, the list, the empty view, the two
 * error covers and the guest's sign-up and login buttons. The ui state picks which of the list,
 * the empty view and the covers shows.
 */
class CommentFragmentBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    /** One error cover of layout_error_cover: its retry button. */
    class ErrorCover(val root: View) {
        val coverButton1: MaterialButton = root.findViewById(IdRes.cover_button_1)
    }

    val commentCount: MaterialTextView = root.findViewById(CommentIds.comment_count)
    val topFilter: MaterialTextView = root.findViewById(CommentIds.filter_best)
    val newestFilter: MaterialTextView = root.findViewById(CommentIds.filter_newest)
    val commentList: RecyclerView = root.findViewById(CommentIds.recyclerview)
    val commentEmptyView: View = root.findViewById(CommentIds.comment_empty_view)
    val commentNetworkErrorView = ErrorCover(root.findViewById(CommentIds.comment_network_error_view))
    val commentApiErrorView = ErrorCover(root.findViewById(CommentIds.comment_api_error_view))
    val btnSignUp: MaterialButton = root.findViewById(R.id.btn_sign_up)
    val btnLogin: MaterialButton = root.findViewById(R.id.btn_login)

    init {
        // Stores itself under the data-binding tag, so the library's lookups on the root find this
        // binding.
        root.setTag(BindingTags.dataBinding, this)
    }

    /** Set when the ui state changed and the views do not show it yet. */
    private var dirty = false

    /**
     * Null until first set; a rebind before that leaves the views as inflated.
     */
    var uiState: CommentUiState? = null
        set(value) {
            field = value
            dirty = true
            requestRebind()
        }

    override fun executeBindings() {
        // The flag is cleared first, so a state set during binding marks the binding dirty again
        // and requests another pass.
        dirty = false
        val state = uiState ?: return
        // A null total shows as 0; the count is passed as a string, e.g. 12 becomes "12".
        commentCount.text = root.context.getString(StringResources.comment_count_format, (state.totalCommentCount ?: 0).toString())
        // Compared by name, so only a filter named TOP selects the best tab; every other filter
        // selects newest.
        topFilter.isSelected = state.selectedFilter.name == "TOP"
        // Read back from topFilter, so exactly one of the two tabs is selected.
        newestFilter.isSelected = !topFilter.isSelected
        val layoutState = state.layoutState
        // Each ViewState object shows exactly one of the empty view, the two covers and the list;
        // for HiddenState the list shows and the rest are gone.
        commentEmptyView.visibility = if (layoutState is ViewState.ShownState) View.VISIBLE else View.GONE
        commentApiErrorView.root.visibility = if (layoutState is ViewState.LoadingState) View.VISIBLE else View.GONE
        commentNetworkErrorView.root.visibility = if (layoutState is ViewState.CollapsedState) View.VISIBLE else View.GONE
        // Outside HiddenState the list is INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        commentList.visibility = if (layoutState is ViewState.HiddenState) View.VISIBLE else View.INVISIBLE
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() = requestRebind()

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        /**
         * Inflates comment_fragment and wraps it with no binding component.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CommentFragmentBinding =
            CommentFragmentBinding(null, inflater.inflate(CommentLayouts.comment_fragment, parent, attachToParent))
    }
}
