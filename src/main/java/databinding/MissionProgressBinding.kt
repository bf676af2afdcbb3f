/*
 * Binds a mission's UI state to a card with a progress bar, a reward text, a status line, a styled
 * title and a clickable root with rounded corners. setVariable stores the mission and sets dirty
 * bit 0. executeBindings takes and clears the dirty bits under the lock and recomputes every bound
 * view when bit 0 or bit 1 is set. The status text and its colour come from the mission status.
 * The click callback and corner radius are applied only when bit 1 is set, which happens on the
 * first pass because the constructor calls invalidateAll.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import binding.BindingTags
import callback.ClickCallback
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.domain.model.promotion.MissionStatus
import com.gardarix.yonder.feature.common.R as CommonR
import com.gardarix.yonder.feature.common.databinding.setCornerRadius
import com.gardarix.yonder.feature.common.databinding.setStyledText
import com.gardarix.yonder.feature.common.uistate.FontColorReplaceDataUiState
import com.gardarix.yonder.feature.promotion.template.normal.model.PromotionComponentUiState
import promotion.R

public class MissionProgressBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : MissionInfoBinding(
    component,
    view,
    bindings[2] as ConstraintLayout,
    bindings[1] as MaterialTextView,
), ClickCallback.Listener {
    // bit 0: mission info changed, bit 1: initial binding
    private var mDirtyFlags: Long = -1L
    /**
     * Views from binding slots 3, 4 and 5: the progress indicator, the reward text and the status
     * text.
     */
    private val mboundView1: LinearProgressIndicator
    private val mboundView2: MaterialTextView
    private val mboundView3: MaterialTextView
    private val mCallback4: ClickCallback

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds))

    init {
        // These casts only check the types of slots 6 and 7, which sViewsWithIds maps to the
        // container and event icon ids; neither view is kept.
        bindings[6] as ConstraintLayout
        bindings[7] as ShapeableImageView
        (bindings[0] as ConstraintLayout).setTag(null)
        mboundView1 = bindings[3] as LinearProgressIndicator
        mboundView1.setTag(null)
        mboundView2 = bindings[4] as MaterialTextView
        mboundView2.setTag(null)
        mboundView3 = bindings[5] as MaterialTextView
        mboundView3.setTag(null)
        rootLayout.setTag(null)
        titleText.setTag(null)
        view.setTag(BindingTags.dataBinding, this)
        mCallback4 = ClickCallback(this)
        // Sets only bit 1, so the first executeBindings both fills the views and attaches the
        // click and radius.
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // variableId is ignored; the value is cast to the mission type, and a value of another
        // type throws ClassCastException.
        missionInfo = variable as PromotionComponentUiState.MissionInfo?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(73)
        requestRebind()
        return true
    }

    /**
     * Reads the mission when the tap happens; a null mission or a null listener makes the tap do
     * nothing.
     */
    override fun _onClick(sourceId: Int) {
        val missionInfo: PromotionComponentUiState.MissionInfo? = this.missionInfo
        if (missionInfo != null) {
            val missionInfoOnClickListener: (() -> Unit)? = missionInfo.onClickListener
            if (missionInfoOnClickListener != null) {
                missionInfoOnClickListener.invoke()
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val missionInfo: PromotionComponentUiState.MissionInfo? = this.missionInfo
        val changed = dirtyFlags and 0x3L
        var progress = 0
        var rewardText: String? = null
        var missionStatus: MissionStatus? = null
        val styledText: FontColorReplaceDataUiState?
        val statusText: String?
        val statusColor: Int
        if (changed != 0L) {
            val missionProgress: Int
            if (missionInfo != null) {
                val context = root.context
                // For example, PROGRESS with currentCount 3 and goalCount 10 gives "3/10".
                // NOT_LOGGED_IN and COMPLETE show fixed string resources instead.
                statusText = when (missionInfo.missionStatus) {
                    MissionStatus.NOT_LOGGED_IN ->
                        context.getString(CommonR.string.promotion_mission_login_status)
                    MissionStatus.PROGRESS ->
                        missionInfo.currentCount.toString() + "/" + missionInfo.goalCount
                    MissionStatus.COMPLETE ->
                        context.getString(CommonR.string.promotion_mission_completed_status)
                }
                missionProgress = missionInfo.progress
                rewardText = missionInfo.rewardText
                missionStatus = missionInfo.missionStatus
                styledText = missionInfo.styledText
            } else {
                missionProgress = 0
                statusText = null
                styledText = null
                rewardText = null
            }
            // missionStatus stays null when the mission is null, so notLoggedIn is false and the
            // status colour is T_01.
            val notLoggedIn = missionStatus == MissionStatus.NOT_LOGGED_IN
            dirtyFlags = dirtyFlags or if (notLoggedIn) 0x8L else 0x4L
            // The status text turns T_05 when not logged in and T_01 otherwise, read from the
            // status view's resources.
            statusColor = ViewDataBinding.getColorFromResource(
                mboundView3,
                if (notLoggedIn) CommonR.color.T_05 else CommonR.color.T_01,
            )
            progress = missionProgress
        } else {
            statusColor = 0
            statusText = null
            styledText = null
        }
        // This is the same test as changed; with neither bit set, every view keeps its last value.
        if ((0x3L and dirtyFlags) != 0L) {
            mboundView1.setProgress(progress)
            TextViewBindingAdapter.setText(mboundView2, rewardText)
            TextViewBindingAdapter.setText(mboundView3, statusText)
            mboundView3.setTextColor(statusColor)
            // titleText gets the styled text from the state, or null when the mission is null.
            titleText.setStyledText(styledText)
        }
        if ((dirtyFlags and 0x2L) != 0L) {
            // Runs only on a pass with bit 1 set, so the listener and the radius are set once
            // rather than on each mission change.
            rootLayout.setOnClickListener(mCallback4)
            // Applies the corner radius dimen to the root.
            rootLayout.setCornerRadius(
                rootLayout.resources.getDimension(R.dimen.promotion_mission_progress_radius),
            )
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        /**
         * Maps the two ids that have no bound expressions to slots 6 and 7 so mapBindings fills
         * those slots.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.container, 6)
            sViewsWithIds.put(R.id.event_icon, 7)
        }
    }
}
