/*
 * Binds the comment list header: f() reads the CommentUiState held in mCommentUiState and sets the
 * comment count, the typeface and selection of the two filter labels, and which of the list and
 * the three included error-cover layouts is visible. setCommentUiState sets bit 0x8, and p()
 * resets the flags to 0x10 and forwards p() to the includes. s() turns an include's field change
 * into bit 0x1, 0x2 or 0x4. f() takes and clears the bits under the binding's lock, and k()
 * reports pending work here or in any include.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import adapters.TextBindingAdapter
import binding.BindingTags
import comment.ui.CommentUiState
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.domain.comment.model.CommentFilter
import com.gardarix.yonder.feature.comment.CommentIds
import com.gardarix.yonder.feature.common.FontRes
import com.gardarix.yonder.feature.common.LayoutIds
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters
import com.gardarix.yonder.feature.common.view.ViewState
import font.FontLoader

/**
 * Slots 5, 6 and 7 hold the three included error-cover layouts, slot 4 the RecyclerView and slot 0
 * the root. Slots 8 and 9 are the header layout and divider from sViewsWithIds.
 */
class CommentHeaderBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CommentHeaderBindingBase(
    bindingComponent,
    root,
    bindings[7] as NetworkErrorBindingBase?,
    bindings[1] as MaterialTextView?,
    bindings[5] as NetworkErrorBindingBase?,
    bindings[6] as NetworkErrorBindingBase?,
    bindings[3] as MaterialTextView?,
    bindings[2] as MaterialTextView?,
    bindings[4] as RecyclerView?
) {

    /**
     * Starts with every bit set; the init block's call to p() replaces it with 0x10.
     */
    private var mDirtyFlags = -1L

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)
    )

    /**
     * Besides linking the includes, clears the tags on the plain views and the root, tags the root
     * with this binding, and finally runs p() so the first f() pass does a full bind.
     */
    init {
        // Included bindings get this binding as their containing binding
        val apiError: ViewDataBinding? = apiErrorLayout
        if (apiError != null) {
            apiError.j = this
        }
        commentCount.setTag(null)
        val empty: ViewDataBinding? = emptyLayout
        if (empty != null) {
            empty.j = this
        }
        val networkError: ViewDataBinding? = networkErrorLayout
        if (networkError != null) {
            networkError.j = this
        }
        topFilter.setTag(null)
        newestFilter.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        commentList.setTag(null)
        root.setTag(BindingTags.dataBinding, this)
        p()
    }

    /**
     * Only fieldId 0 marks anything. Local field 0 sets bit 0x1 here, fields 1 and 2 go to the
     * helpers below for 0x2 and 0x4, and any other field returns false. These bits are outside the
     * masks f() tests; they only keep k() true until the next f() clears them.
     */
    override fun s(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                obj as NetworkErrorBindingBase?
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            1 -> {
                obj as NetworkErrorBindingBase?
                return onChangeReplyLayout(fieldId)
            }
            2 -> {
                obj as NetworkErrorBindingBase?
                return onChangeEmptyLayout(fieldId)
            }
            else -> return false
        }
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(10)
        private val sViewsWithIds: SparseIntArray

        init {
            val layoutErrorCover = LayoutIds.layout_error_cover
            // Index 0 is the root; the three includes at slots 5, 6 and 7 all use the same
            // error-cover layout and are told apart only by slot.
            sIncludes.setIncludes(
                0,
                arrayOf("layout_error_cover", "layout_error_cover", "layout_error_cover"),
                intArrayOf(5, 6, 7),
                intArrayOf(layoutErrorCover, layoutErrorCover, layoutErrorCover)
            )
            val sparseIntArray = SparseIntArray()
            sViewsWithIds = sparseIntArray
            sparseIntArray.put(CommentIds.comment_header_layout, 8)
            sparseIntArray.put(CommentIds.comment_filter_divider, 9)
        }
    }

    override fun f() {
        val localDirtyFlags: Long
        synchronized(this) {
            localDirtyFlags = mDirtyFlags
            mDirtyFlags = 0x0L
        }
        val uiState = mCommentUiState
        // 0x8: ui state changed, 0x10: everything invalidated
        val stateFlags = localDirtyFlags and 0x18L
        var commentCountText: String? = null
        var isTopSelected = false
        var isNewestSelected = false
        var isApiError = false
        var isEmpty = false
        var isNetworkError = false
        var isContent = false
        // Bit 0x10 is inside the 0x18 mask, so a full invalidation recomputes these values as
        // well. With a null uiState every flag stays false and the count is still formatted, with
        // a null argument.
        if (stateFlags != 0x0L) {
            val totalCommentCount = uiState?.totalCommentCount
            val selectedFilter = uiState?.selectedFilter
            val layoutState = uiState?.layoutState
            commentCountText =
                commentCount.resources.getString(StringResources.comment_count_format, totalCommentCount)
            // Filters are matched by reference, so only the exact TOP or NEWEST instance selects a
            // label.
            isTopSelected = selectedFilter === CommentFilter.TOP
            isNewestSelected = selectedFilter === CommentFilter.NEWEST
            isEmpty = layoutState is ViewState.Empty
            isNetworkError = layoutState is ViewState.NetworkError
            isApiError = layoutState is ViewState.ApiError
            isContent = layoutState is ViewState.Content
        }
        // The fixed titles, subtitles and button texts of the three covers are set only on a full
        // invalidation, not on each state change; both error covers use the same retry button
        // text.
        if (localDirtyFlags and 0x10L != 0x0L) {
            val retryButtonText = StringResources.network_error_retry_button
            apiErrorLayout.setPrimaryButtonText(d.resources.getString(retryButtonText))
            apiErrorLayout.setSubTitle(d.resources.getString(StringResources.api_error_description))
            apiErrorLayout.setTitle(d.resources.getString(StringResources.api_error_title))
            emptyLayout.setTitle(d.resources.getString(StringResources.comment_empty_view_message))
            networkErrorLayout.setPrimaryButtonText(d.resources.getString(retryButtonText))
            networkErrorLayout.setSubTitle(d.resources.getString(StringResources.network_error_description))
            networkErrorLayout.setTitle(d.resources.getString(StringResources.network_error_title))
        }
        // Each cover and the list show only when layoutState has their own ViewState type, so any
        // other type or a null state hides all four.
        if (stateFlags != 0x0L) {
            ViewBindingAdapters.setVisibility(apiErrorLayout.d, isApiError)
            TextBindingAdapter.setText(commentCount, commentCountText)
            ViewBindingAdapters.setVisibility(emptyLayout.d, isEmpty)
            ViewBindingAdapters.setVisibility(networkErrorLayout.d, isNetworkError)
            val topFilter = this.topFilter
            // A selected filter gets the semibold face and an unselected one the medium face; for
            // example, TOP selected gives topFilter semibold and newestFilter medium.
            topFilter.typeface = FontLoader.getFont(
                if (isTopSelected) FontRes.volte_semibold else FontRes.volte_medium,
                topFilter.context
            )
            ViewBindingAdapters.setSelectedState(this.topFilter, isTopSelected)
            val newestFilter = this.newestFilter
            newestFilter.typeface = FontLoader.getFont(
                if (isNewestSelected) FontRes.volte_semibold else FontRes.volte_medium,
                newestFilter.context
            )
            ViewBindingAdapters.setSelectedState(this.newestFilter, isNewestSelected)
            ViewBindingAdapters.setVisibility(commentList, isContent)
        }
        // These calls run on the three includes at the end of every pass, whether or not any bit
        // was set.
        emptyLayout.g()
        networkErrorLayout.g()
        apiErrorLayout.g()
    }

    /**
     * This binding's own flags are checked under the lock. The includes are then asked in turn
     * (empty, network error, api error), and the first true answer wins.
     */
    override fun k(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0x0L) {
                return true
            }
        }
        if (emptyLayout.k()) return true
        if (networkErrorLayout.k()) return true
        return if (apiErrorLayout.k()) true else false
    }

    /**
     * Replaces any pending bits with 0x10 alone, then forwards p() to each include before w() is
     * called.
     */
    override fun p() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        emptyLayout.p()
        networkErrorLayout.p()
        apiErrorLayout.p()
        w()
    }

    /**
     * Treats any object as the ui state: null is accepted, another type fails the cast with an
     * exception, and the result is always true.
     */
    override fun A(obj: Any?): Boolean {
        setCommentUiState(obj as CommentUiState?)
        return true
    }

    /**
     * The state is stored before bit 0x8 is set, so a pass that takes 0x8 already reads the new
     * state.
     */
    override fun setCommentUiState(commentUiState: CommentUiState?) {
        mCommentUiState = commentUiState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(73)
        w()
    }

    /**
     * Reached from s() for local field 1; only fieldId 0 sets bit 0x2 and returns true.
     */
    fun onChangeReplyLayout(fieldId: Int): Boolean {
        if (fieldId == 0x0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    /**
     * Reached from s() for local field 2; only fieldId 0 sets bit 0x4 and returns true.
     */
    fun onChangeEmptyLayout(fieldId: Int): Boolean {
        if (fieldId == 0x0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
                return true
            }
        }
        return false
    }
}
