/*
 * Binds the title detail screen: a scroll view, a reading button, an info layout and four included
 * bindings (title info, toolbar and two error covers), driven by seven typed setters. Each setter
 * stores its value, ORs its own bit into dirtyFlags and requests a rebind, while invalidateAll
 * sets the full-rebind bit 0x800 and invalidates every included binding. executeBindings takes a
 * snapshot of the flags, works out which views are visible and updates only the groups whose bits
 * are set. It passes state to the toolbar and title info bindings, then executes all included
 * bindings.
 */
package titledetail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import binding.BindingTags
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.feature.common.DimenRes
import com.gardarix.yonder.feature.common.LayoutIds
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase
import com.gardarix.yonder.feature.common.databinding.setCornerRadius
import com.gardarix.yonder.feature.common.databinding.setVisibility
import com.gardarix.yonder.feature.common.view.ViewState
import com.gardarix.yonder.feature.common.view.collapsingview.CollapsingNestedScrollContainer
import com.gardarix.yonder.feature.common.view.collapsingview.CollapsingNestedScrollView
import com.gardarix.yonder.feature.titledetail.DimenResources
import com.gardarix.yonder.feature.titledetail.LayoutResources
import com.gardarix.yonder.feature.titledetail.ViewIdResources
import com.gardarix.yonder.feature.titledetail.model.ReadingState
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState

/**
 * Entries of the 18-entry array from mapBindings are passed in the superclass's order, not array
 * order; entry 0, the root ConstraintLayout, is handled only in init.
 */
class TitleDetailReadingBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>,
) : TitleDetailBinding(
    bindingComponent,
    root,
    os[11] as NetworkErrorBindingBase?,
    os[7] as ConstraintLayout?,
    os[2] as CollapsingNestedScrollContainer?,
    os[1] as CollapsingNestedScrollView?,
    os[17] as MaterialTextView?,
    os[15] as ImageView?,
    os[5] as ConstraintLayout?,
    os[6] as MaterialTextView?,
    os[8] as TitleBodyBindingBase?,
    os[10] as NetworkErrorBindingBase?,
    os[3] as ConstraintLayout?,
    os[16] as MaterialTextView?,
    os[13] as View?,
    os[9] as TitleToolbarBindingBase?,
    os[4] as TextView?,
    os[14] as View?,
) {

    companion object {
        private val includes: ViewDataBinding.IncludedLayouts

        @JvmField
        val sparseViewIds: SparseIntArray

        init {
            // Slot 0 includes the toolbar and both error covers at array indexes 9, 10 and 11, and
            // slot 2 includes the title info layout at index 8, so mapBindings inflates them as
            // included bindings.
            includes = ViewDataBinding.IncludedLayouts(18)
            includes.setIncludes(
                0, arrayOf("toolbar_title_detail", "layout_error_cover", "layout_error_cover"),
                intArrayOf(9, 10, 11),
                intArrayOf(
                    LayoutResources.toolbar_title_detail, LayoutIds.layout_error_cover,
                    LayoutIds.layout_error_cover
                )
            )
            includes.setIncludes(
                2, arrayOf("layout_title_detail_info"),
                intArrayOf(8),
                intArrayOf(LayoutResources.layout_title_detail_info)
            )
            // These six views are found by id rather than by binding tag and are stored at indexes
            // 12 to 17.
            sparseViewIds = SparseIntArray()
            sparseViewIds.put(ViewIdResources.title_detail_list_container, 12)
            sparseViewIds.put(ViewIdResources.toolbar_border, 13)
            sparseViewIds.put(ViewIdResources.tooltip_point, 14)
            sparseViewIds.put(ViewIdResources.gift_box_image, 15)
            sparseViewIds.put(ViewIdResources.title_reading_button, 16)
            sparseViewIds.put(ViewIdResources.description_reading_button, 17)
        }
    }

    /**
     * Bits 0x1 to 0x8 come from onFieldChange, 0x10 to 0x400 from the setters (detailState 0x10,
     * showBadge 0x20, listener 0x40, showBanner 0x80, loading 0x100, enabled 0x200, subscribed
     * 0x400) and 0x800 from invalidateAll. Bits 0x1000 to 0x20000 are set only on the local copy
     * in executeBindings. Bits 0x1 to 0x8 keep the binding pending but update no view here.
     */
    var dirtyFlags: Long = -1L

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, sparseViewIds))

    init {
        // setContainedBinding makes each included binding route its rebind requests through this
        // binding, so one pass covers all of them.
        setContainedBinding(includedHeader)
        container.tag = null
        scrollContainer.tag = null
        scrollView.tag = null
        complCount.tag = null
        completeText.tag = null
        setContainedBinding(titleInfoBinding)
        (os[0] as ConstraintLayout).tag = null
        setContainedBinding(includedFooter)
        infoLayout.tag = null
        setContainedBinding(toolbarBinding)
        daysText.tag = null
        // Registers this binding on the root under BindingTags.dataBinding; invalidateAll then
        // schedules the first full bind.
        root.setTag(BindingTags.dataBinding, this)
        invalidateAll()
    }

    /**
     * This binding's own flags are checked under the lock first; after that, any included binding
     * with pending work also makes this binding pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (titleInfoBinding.hasPendingBindings()) {
            return true
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true
        }
        if (includedFooter.hasPendingBindings()) {
            return true
        }
        if (includedHeader.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 0x800 instead of ORing drops earlier bits without losing work, because
            // every group tested in executeBindings includes 0x800.
            dirtyFlags = 0x800L
        }
        titleInfoBinding.invalidateAll()
        toolbarBinding.invalidateAll()
        includedFooter.invalidateAll()
        includedHeader.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int,
    ): Boolean {
        // localFieldId 0 records bit 0x1 only for fieldId 0, and ids 1 to 3 go to the title info,
        // toolbar and header handlers. Any other id returns false, meaning nothing was marked.
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> return onChangeTitleInfoBinding(fieldId)
            2 -> return onChangeToolbarBinding(fieldId)
            3 -> return onChangeIncludedHeader(fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0 is recorded, as bit 0x2; the header and toolbar handlers follow the same
     * pattern with 0x8 and 0x4.
     */
    fun onChangeTitleInfoBinding(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    fun onChangeIncludedHeader(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    fun onChangeToolbarBinding(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Passes the same owner to all four included bindings so their observers follow the screen's
     * lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        titleInfoBinding.setLifecycleOwner(lifecycleOwner)
        toolbarBinding.setLifecycleOwner(lifecycleOwner)
        includedFooter.setLifecycleOwner(lifecycleOwner)
        includedHeader.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * State arrives only through the typed setters, so no variable id is accepted here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    /**
     * Each setter stores its value before raising its bit under the lock, so the next
     * executeBindings reads the new value; requestRebind then schedules that pass.
     */
    override fun setListener(listener: ViewState?) {
        this.listener = listener
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        notifyPropertyChanged(45)
        requestRebind()
    }

    override fun setShowBanner(showBanner: Boolean) {
        this.showBanner = showBanner
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(59)
        requestRebind()
    }

    override fun setShowBadge(showBadge: Boolean) {
        this.showBadge = showBadge
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        notifyPropertyChanged(60)
        requestRebind()
    }

    override fun setLoading(loading: Boolean) {
        this.loading = loading
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        notifyPropertyChanged(62)
        requestRebind()
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x200L
        }
        notifyPropertyChanged(63)
        requestRebind()
    }

    /**
     * A null subscribed is stored unchanged and later unboxed to false by safeUnbox in
     * executeBindings.
     */
    override fun setSubscribed(subscribed: Boolean?) {
        this.subscribed = subscribed
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x400L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    override fun setDetailState(detailState: TitleDetailInfoUiState?) {
        this.detailState = detailState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(69)
        requestRebind()
    }

    override fun executeBindings() {
        var flags = 0L
        // Taking and clearing the flags under the lock keeps a setter that runs during this pass
        // for the next pass instead of losing it.
        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val detailState = this.detailState
        val showBadge = this.showBadge
        val listener = this.listener
        val showBanner = this.showBanner
        val loading = this.loading
        val enabled = this.enabled
        val subscribed = this.subscribed
        // Read only when detailState changed or on a full rebind; the block that renders it tests
        // the same 0x810 bits, so the null used in other passes is never read.
        val readingButtonUiState: ReadingState? =
            if ((flags and 0x810L) != 0L && detailState != null) {
                detailState.readingButtonUiState
            } else {
                null
            }
        // On a change to subscribed or showBadge, or a full rebind, the local flags record
        // showBadge: 0x2000 for true and 0x1000 for false. For example, 0x20 with showBadge true
        // becomes 0x2020.
        if ((flags and 0xc20L) != 0L) {
            flags = if (showBadge) {
                flags or 0x2000L
            } else {
                flags or 0x1000L
            }
        }

        var listenerLoading = false
        var listenerHide = false
        var listenerSuccess = false
        // Runs when listener or detailState changed or on a full rebind. LoadingState and
        // CollapsedState are checked only when the listener itself changed (0x840). HiddenState
        // goes into listenerSuccess and is recorded as 0x20000, otherwise 0x10000.
        if ((flags and 0x850L) != 0L) {
            if ((flags and 0x840L) != 0L) {
                listenerLoading = listener is ViewState.LoadingState
                listenerHide = listener is ViewState.CollapsedState
            }
            listenerSuccess = listener is ViewState.HiddenState
            flags = if (listenerSuccess) {
                flags or 0x20000L
            } else {
                flags or 0x10000L
            }
        }

        // The button can show only for HiddenState when the service is not closed; a null
        // detailState counts as not closed, giving true.
        var showReadingButton = if ((flags and 0x20000L) != 0L) {
            !(detailState?.isServiceClosed ?: false)
        } else {
            false
        }
        // The info layout needs both showBadge and subscribed to be true; a null subscribed
        // unboxes to false, and the next check also clears the flag when its group is not dirty.
        var showInfoLayout = if ((flags and 0x2000L) != 0L) ViewDataBinding.safeUnbox(subscribed) else false
        if ((flags and 0xc20L) == 0L || !showBadge) {
            showInfoLayout = false
        }
        // For example, listener HiddenState, an open service and flags 0x40 give 0x20040, then
        // showReadingButton true, then 0x28040. Outside this group the button stays false.
        if ((flags and 0x850L) != 0L) {
            if (!listenerSuccess) {
                showReadingButton = false
            }
            flags = if (showReadingButton) {
                flags or 0x8000L
            } else {
                flags or 0x4000L
            }
        } else {
            showReadingButton = false
        }

        var passIssued = false
        // The gift-box flag is read only for a visible button; a missing promotion info, gift box
        // or flag yields false through the == true comparison.
        if ((flags and 0x8000L) != 0L && detailState != null) {
            passIssued = detailState.titlePromotionInfo?.giftBoxInfo?.passIssued == true
        }
        val readingButtonDirty = (flags and 0x850L) != 0L
        // As a result, complCount never shows while the button is hidden or its group is not
        // dirty.
        if (!readingButtonDirty || !showReadingButton) {
            passIssued = false
        }

        // Fixed texts for both error covers and two corner radii, all from resources, are set only
        // on a full rebind.
        if ((flags and 0x800L) != 0L) {
            includedHeader.setPrimaryButtonText(root.resources.getString(StringResources.network_error_retry_button))
            includedHeader.setSubtitle(root.resources.getString(StringResources.api_error_description))
            includedHeader.setTitle(root.resources.getString(StringResources.api_error_title))
            completeText.setCornerRadius(
                completeText.resources.getDimension(DimenRes.default_round_radius)
            )
            includedFooter.setPrimaryButtonText(root.resources.getString(StringResources.network_error_retry_button))
            includedFooter.setSecondaryButtonText(
                root.resources.getString(StringResources.network_error_go_to_download_button)
            )
            includedFooter.setSubtitle(
                root.resources.getString(StringResources.network_error_description_with_go_to_download)
            )
            includedFooter.setTitle(root.resources.getString(StringResources.network_error_title))
            daysText.setCornerRadius(
                daysText.resources.getDimension(DimenRes.default_round_radius)
            )
        }
        // The header cover follows LoadingState, the scroll view HiddenState and the footer cover
        // CollapsedState.
        if ((flags and 0x840L) != 0L) {
            includedHeader.root.setVisibility(listenerLoading)
            scrollView.setVisibility(listenerSuccess)
            includedFooter.root.setVisibility(listenerHide)
        }
        if (readingButtonDirty) {
            container.setVisibility(showReadingButton)
            complCount.setVisibility(passIssued)
        }

        if ((flags and 0x810L) != 0L) {
            // The reading button's label and episode line follow the reading state.
            val view: View = container
            val titleTextView: MaterialTextView = joyboltText
            val descriptionTextView: MaterialTextView = caption
            // FirstReading shows the large title, labelled free or paid according to the next
            // episode, and hides the episode line.
            if (readingButtonUiState is ReadingState.FirstReading) {
                titleTextView.setText(
                    if (readingButtonUiState.nextEpisode.isFree) {
                        StringResources.title_detail_reading_for_free
                    } else {
                        StringResources.title_detail_reading_for_charge
                    }
                )
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value from getDimension is
                // applied unchanged.
                titleTextView.setTextSize(
                    0,
                    view.context.resources
                        .getDimension(DimenResources.reading_button_title_big_size)
                )
                descriptionTextView.visibility = View.GONE
            } else if (readingButtonUiState is ReadingState.ContinueReading) {
                titleTextView.setText(StringResources.title_detail_reading_continue)
                titleTextView.setTextSize(
                    0,
                    view.context.resources
                        .getDimension(DimenResources.reading_button_title_small_size)
                )
                descriptionTextView.visibility = View.VISIBLE
                val context = view.context
                val lastReadTitle = readingButtonUiState.lastReadTitle
                // The format receives the last read episode's number and name, with a null name
                // replaced by an empty string.
                val resValue: String = context.getString(
                    StringResources.title_detail_reading_button_episode_name,
                    lastReadTitle.episodeNo,
                    lastReadTitle.episodeName ?: "",
                )
                descriptionTextView.text = resValue
            } else if (readingButtonUiState !is ReadingState.NextEpisodeReading) {
                view.visibility = View.GONE
            } else {
                titleTextView.setText(StringResources.title_detail_reading_next_episode)
                titleTextView.setTextSize(
                    0,
                    view.context.resources.getDimension(DimenResources.reading_button_title_small_size)
                )
                descriptionTextView.visibility = View.VISIBLE
                val context = view.context
                val nextEpisode = readingButtonUiState.nextEpisode
                // NextEpisodeReading formats the next episode's number and name with the same
                // string resource as ContinueReading.
                val resValue = context.getString(
                    StringResources.title_detail_reading_button_episode_name,
                    nextEpisode.episodeNo,
                    nextEpisode.episodeName
                )
                descriptionTextView.text = resValue
            }
            // Both included bindings receive the same detailState, even when it is null, whenever
            // the 0x810 bits are set.
            titleInfoBinding.setModel(detailState)
            toolbarBinding.setModel(detailState)
        }
        if ((flags and 0xc20L) != 0L) {
            infoLayout.setVisibility(showInfoLayout)
        }
        // The toolbar's setSubscribed receives loading, setEditing receives enabled, setSelected
        // receives showBadge and setShareVisible receives showBanner, each only when its own bit
        // or 0x800 is set.
        if ((flags and 0x900L) != 0L) {
            toolbarBinding.setSubscribed(loading)
        }
        if ((flags and 0xa00L) != 0L) {
            toolbarBinding.setEditing(enabled)
        }
        if ((flags and 0x820L) != 0L) {
            toolbarBinding.setSelected(showBadge)
        }
        if ((flags and 0x880L) != 0L) {
            toolbarBinding.setShareVisible(showBanner)
        }
        // Included bindings run last, after receiving this pass's values, so they bind those
        // values now rather than in a later pass.
        ViewDataBinding.executeBindingsOn(titleInfoBinding)
        ViewDataBinding.executeBindingsOn(toolbarBinding)
        ViewDataBinding.executeBindingsOn(includedFooter)
        ViewDataBinding.executeBindingsOn(includedHeader)
    }
}
