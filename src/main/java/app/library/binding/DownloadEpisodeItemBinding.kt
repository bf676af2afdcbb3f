/*
 * Binds one downloaded-episode row to a DownloadEpisodeUiState. setViewModel stores the state,
 * sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings then
 * takes and clears the flags under the object lock. It writes the label, icon, size and title when
 * either bit is set, and attaches the row click listener only on a full rebind. Row clicks come
 * back through onSelected, which calls the state's onRetry.
 */
package app.library.binding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.domain.model.library.download.Authority
import com.gardarix.yonder.feature.common.R
import androidx.core.text.parseAsHtml
import com.gardarix.yonder.feature.common.databinding.formatRemainingTime
import com.gardarix.yonder.feature.common.databinding.setFileSize
import com.gardarix.yonder.feature.common.databinding.setVisibility
import com.gardarix.yonder.feature.library.download.episode.DownloadEpisodeUiState
import app.ui.callback.ClickCallbackAdapter

class DownloadEpisodeItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindingComponent1: MaterialTextView,
    view1: ConstraintLayout,
    directionImageView: ImageView,
    splitText: MaterialTextView,
    titleText: MaterialTextView,
) : DownloadEpisodeBinding2(
    bindingComponent,
    view,
    bindingComponent1,
    view1,
    directionImageView,
    splitText,
    titleText
), ClickCallbackAdapter.IntCallback {

    /**
     * Pending-change bits guarded by synchronized(this): 1 means a new state object and 2 means
     * rebind everything. The field starts with all bits set, so the first pass binds every view.
     */
    private var mDirtyFlags: Long = -1
    /**
     * A single listener, reused for the root layout, that forwards clicks to onSelected.
     */
    private val mCallback1: ClickCallbackAdapter

    init {
        subtitle.setTag(null)
        layoutRoot.setTag(null)
        thumbnail.setTag(null)
        count.setTag(null)
        title.setTag(null)
        // Tags the root view so the data binding library can find this binding from it.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        mCallback1 = ClickCallbackAdapter(this)
        invalidateAll()
    }

    /**
     * mapBindings collects the 5 tagged views into an array, which the private constructor casts
     * by index.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(
            component,
            view,
            5,
            null,
            null
        )
    )

    private constructor(
        bindingComponent: DataBindingComponent?,
        view1: View, bindings: Array<Any?>
    ) : this(
        bindingComponent,
        view1,
        bindings[3] as MaterialTextView,
        bindings[0] as ConstraintLayout,
        bindings[1] as ImageView,
        bindings[4] as MaterialTextView,
        bindings[2] as MaterialTextView,
    )

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Every variable id is treated as the view model, and a value of another type throws
        // ClassCastException.
        setViewModel(variable as DownloadEpisodeUiState?)
        return true
    }

    override fun setViewModel(viewModel: DownloadEpisodeUiState?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(73)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun hasPendingBindings(): Boolean {
        return synchronized(this) {
            mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun executeBindings() {
        // Reading and clearing the flags in one locked step means a change made during binding
        // sets fresh bits for the next pass instead of being lost.
        val flags: Long = synchronized(this) {
            val dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
            dirtyFlags
        }
        val viewModel = mViewModel

        var isEditMode = false
        var isFree = false
        var expirationTime = 0L
        var checkResource = 0
        var displayEpisode: String? = null
        var authority: Authority? = null
        var fileSize = 0L

        // With a null state the defaults stay in place: expiration 0, no title, icon resource 0
        // and size 0.
        if (flags and 3L != 0L && viewModel != null) {
            isEditMode = viewModel.isEditMode
            isFree = viewModel.isFree
            expirationTime = viewModel.expirationTime
            checkResource = viewModel.checkResource
            displayEpisode = viewModel.displayEpisode
            authority = viewModel.authority
            fileSize = viewModel.fileSize
        }

        if (flags and 3L != 0L) {
            val textView = subtitle
            val isExpired = expirationTime - System.currentTimeMillis() <= 0L
            val context = textView.context
            val remainingTime = formatRemainingTime(context, expirationTime)
            // The label is chosen in order: free, then purchased, then the formatted remaining
            // time. When that is null, expiry decides: an expirationTime of 0 gives 0 minus now <=
            // 0, so "expired", while a future time shows "expiring soon".
            val authorityLabel = when {
                isFree -> context.getString(R.string.title_detail_episode_user_right_free)
                authority == Authority.BUY ->
                    context.getString(R.string.library_download_episode_authority_purchased)
                remainingTime == null -> context.getString(
                    if (isExpired) {
                        R.string.library_download_episode_authority_expired
                    } else {
                        R.string.library_download_episode_authority_expiring_soon
                    }
                )
                else -> remainingTime
            }
            // The label is parsed as HTML, so the string resources may carry markup.
            textView.text = authorityLabel.parseAsHtml()
            thumbnail.setImageResource(checkResource)
            // The check icon shows only in edit mode.
            thumbnail.setVisibility(isEditMode)
            count.setFileSize(fileSize)
            TextViewBindingAdapter.setText(title, displayEpisode)
        }

        if (flags and 2L != 0L) {
            // The listener is set only on a full rebind, because mCallback1 never changes.
            layoutRoot.setOnClickListener(mCallback1)
        }
    }

    override fun onSelected(position: Int) {
        val vm = mViewModel
        if (vm != null) {
            vm.onRetry?.invoke()
        }
    }
}
