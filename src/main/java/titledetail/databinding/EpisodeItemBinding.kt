/*
 * Binds one episode row to an EpisodeUiState kept in trailingView. setVariable stores the state
 * and raises dirty bit 0x1. executeBindings later copies its date, title, read flags, rights and
 * remaining time into the row's views. Bit 0x2 comes from invalidateAll, which init calls, so the
 * root click listener is attached on the first pass; clicks come back through EpisodeClickHandler
 * to handleClick, which runs the state's onClick. Every read and write of dirtyFlags happens under
 * a lock on the binding.
 */
package titledetail.databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import adapters.TextBindingAdapter
import binding.BindingTags
import callback.EpisodeClickHandler
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.domain.model.library.download.Authority
import com.gardarix.yonder.feature.common.databinding.setFormattedDate
import com.gardarix.yonder.feature.common.databinding.setVisibility
import com.gardarix.yonder.feature.titledetail.model.EpisodeUiState
import episodeitem.EpisodeItemAdapters
import app.binding.ConstrainedTextBinding

/**
 * Entries 0 to 3 of the mapped view array go to the superclass, with entry 2 passed before entry
 * 1.
 */
class EpisodeItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>,
) : ConstrainedTextBinding(
    bindingComponent,
    root,
    os[0] as ConstraintLayout?,
    os[2] as MaterialTextView?,
    os[1] as MaterialTextView?,
    os[3] as MaterialTextView?
), EpisodeClickHandler.ClickCallback {

    /**
     * Bit 0x1 marks a new ui state and bit 0x2 a full rebind; the starting -1 is replaced by
     * invalidateAll during init.
     */
    var dirtyFlags: Long = -1L
    val divider: View
    val thumbnail: ImageView
    val episodeClickHandler: EpisodeClickHandler

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any variable id is accepted and the value is cast to EpisodeUiState, so a value of
        // another type throws ClassCastException.
        trailingView = variable as EpisodeUiState?
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(73)
        requestRebind()
        return true
    }

    /**
     * position is unused; nothing happens when the state or its onClick is null.
     */
    override fun handleClick(position: Int) {
        val trailingView = this.trailingView as EpisodeUiState?
        if (trailingView != null) {
            trailingView.onClick?.invoke()
        }
    }

    /**
     * No observable fields are registered, so this never marks the binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Taking and clearing the flags under the lock keeps a setter that runs during this pass
        // for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val trailingView = this.trailingView as EpisodeUiState?
        val uiStateDirty = 0x3L and dirtyFlags
        var uiStateisRecentRead = false
        var uiIsFree = false
        var uiStateisRead = false
        var uiStateremainTime = 0L
        var uiStatedate = 0L
        var uiStateauthority: Authority? = null
        var uiHasRight = false
        var uiStatedisplayTitle: String? = null
        // With a null state the defaults are bound: false flags, zero date and time, and null
        // title and authority, so no earlier row's values remain.
        if (uiStateDirty != 0L && trailingView != null) {
            uiStateisRecentRead = trailingView.isRecentRead
            uiIsFree = trailingView.isFree
            // A free episode counts as having the right even when hasRight is false.
            uiHasRight = uiIsFree || trailingView.hasRight
            uiStateisRead = trailingView.isRead
            uiStateremainTime = trailingView.remainTime
            uiStatedate = trailingView.date
            uiStatedisplayTitle = trailingView.displayTitle
            uiStateauthority = trailingView.authority
        }
        // The handler never changes after init, so the listener is set only on a full rebind.
        if ((dirtyFlags and 0x2L) != 0L) {
            rootLayout.setOnClickListener(episodeClickHandler)
        }
        if (uiStateDirty != 0L) {
            // titleText receives the formatted date and descriptionText the display title.
            titleText.setFormattedDate(
                null, uiStatedate, null
            )
            TextBindingAdapter.setText(descriptionText as MaterialTextView?, uiStatedisplayTitle)
            divider.setVisibility(uiStateisRecentRead)
            thumbnail.setVisibility(uiStateisRead)
            (footerText as MaterialTextView).setVisibility(uiHasRight)
            // footerText gets its visibility from uiHasRight and then its remaining-time text,
            // built from authority and the free flag.
            EpisodeItemAdapters.setRemainTimeText(
                footerText as MaterialTextView?, uiStateremainTime, uiStateauthority, uiIsFree
            )
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    init {
        rootLayout.tag = null
        titleText.tag = null
        descriptionText.tag = null
        divider = os[4] as View
        divider.tag = null
        thumbnail = os[5] as ImageView
        thumbnail.tag = null
        (footerText as View).tag = null
        root.setTag(BindingTags.dataBinding, this)
        // The handler gets this binding as its callback, so its clicks arrive in handleClick.
        episodeClickHandler = EpisodeClickHandler(this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Maps the six bound views under root, with no includes or id-only views, and passes them to
     * the private constructor.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null))
}
