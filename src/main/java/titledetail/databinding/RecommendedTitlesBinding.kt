/*
 * Binds a recommended-title card to a RecommendedTitleUiState. setUiState stores the state in
 * mUiState, raises bit 0x1 and requests a rebind. executeBindings copies the badge, thumbnail,
 * sub-genres, synopsis and title name into the inherited views. Bit 0x2, set by invalidateAll from
 * init, also applies corner radii that depend only on resources. The public constructor builds a
 * 13-entry view array with RecommendedTitleBinding.mapViews, and sparseViewIds supplies views
 * found by id.
 */
package titledetail.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import adapters.TextBindingAdapter
import binding.BindingTags
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.feature.common.DimenRes
import com.gardarix.yonder.feature.common.StringResources
import com.gardarix.yonder.feature.common.databinding.loadImageWithPlaceholder
import com.gardarix.yonder.feature.common.databinding.setImageResource
import com.gardarix.yonder.feature.common.databinding.setJoinedText
import com.gardarix.yonder.feature.common.databinding.setCornerRadius
import com.gardarix.yonder.feature.common.uistate.GenreUiState
import com.gardarix.yonder.feature.common.uistate.PromotionBadge
import com.gardarix.yonder.feature.common.uistate.ThumbnailUiState
import com.gardarix.yonder.feature.titledetail.DimenResources
import com.gardarix.yonder.feature.titledetail.ViewIdResources
import com.gardarix.yonder.feature.titledetail.model.RecommendedTitleUiState

class RecommendedTitlesBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>,
) : RecommendedTitleBinding(
    bindingComponent,
    root,
    os[6] as MaterialButton?,
    os[7] as ImageView?,
    os[2] as ImageView?,
    os[1] as ImageView?,
    os[5] as MaterialTextView?,
    os[3] as MaterialTextView?,
    os[4] as MaterialTextView?
) {

    /**
     * Bit 0x1 marks a new state and bit 0x2 a full rebind; the starting -1 is overwritten by
     * invalidateAll in init.
     */
    var dirtyFlags: Long = -1L
    val container: ConstraintLayout

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any variable id is accepted, and the cast throws for a value that is not a
        // RecommendedTitleUiState.
        setUiState(variable as RecommendedTitleUiState?)
        return true
    }

    override fun setUiState(uiState: RecommendedTitleUiState?) {
        // The state is stored before the bit is raised, so the pass that requestRebind schedules
        // reads the new value.
        this.mUiState = uiState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(73)
        requestRebind()
    }

    /**
     * No observable fields are registered, so field changes never mark this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Stays 0 when the state or its badge is null, and that 0 is then passed to
        // coverImage.setImageResource.
        var promotionBadgeResId = 0
        var uiStatesubGenres: Iterable<GenreUiState>? = null
        var uiStatethumbnail: ThumbnailUiState? = null
        var uiStatetitleName: String? = null
        var uiStatesynopsis: String? = null
        synchronized(this) {
            // Snapshot and clear under the lock so that a setUiState call during the pass raises a
            // bit for the next pass.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val uiState = this.mUiState
        // State fields are read on a state change or a full rebind; with a null state they all
        // stay null.
        if ((dirtyFlags and 0x3L) != 0L) {
            var uiStatepromotionBadge: PromotionBadge? = null
            if (uiState != null) {
                uiStatesubGenres = uiState.subGenres
                uiStatethumbnail = uiState.thumbnail
                uiStatetitleName = uiState.titleName
                uiStatepromotionBadge = uiState.promotionBadge
                uiStatesynopsis = uiState.synopsis
            }
            if (uiStatepromotionBadge != null) {
                promotionBadgeResId = uiStatepromotionBadge.resId
            }
        }
        // Radii come from dimension resources alone, so they are set only on a full rebind, not on
        // every state change.
        if ((dirtyFlags and 0x2L) != 0L) {
            actionButton.setCornerRadius(
                actionButton.resources.getDimension(DimenRes.default_round_radius)
            )
            overlayIcon.setCornerRadius(
                overlayIcon.resources.getDimension(DimenRes.default_round_radius)
            )
            container.setCornerRadius(
                container.resources.getDimension(DimenResources.title_recommendation_space_radius)
            )
            // genreText takes a padding dimension as its corner radius.
            genreText.setCornerRadius(
                genreText.resources
                    .getDimension(DimenRes.home_component_container_padding)
            )
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            // coverImage shows the badge resource, overlayIcon the thumbnail, titleText the joined
            // genres, genreText the synopsis and ratingText the title name.
            coverImage.setImageResource(promotionBadgeResId)
            // A null state or thumbnail passes a null source to loadImageWithPlaceholder.
            overlayIcon.loadImageWithPlaceholder(uiStatethumbnail?.src, true, null)
            val separator = titleText.resources.getString(StringResources.issuable_middle_dot_margin)
            // Genre names are joined with the separator from resources; a null sub-genre list
            // clears titleText so an earlier state's genres do not remain.
            val genreNames = uiStatesubGenres?.map { it.name }
            if (genreNames != null) {
                titleText.setJoinedText(genreNames, separator)
            } else {
                titleText.text = ""
            }
            TextBindingAdapter.setText(genreText, uiStatesynopsis)
            TextBindingAdapter.setText(ratingText, uiStatetitleName)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Clears the binding tags on the bound views, registers this binding on the root under
     * BindingTags.dataBinding and schedules a full first bind.
     */
    init {
        actionButton.tag = null
        coverImage.tag = null
        overlayIcon.tag = null
        // container is not a superclass view, so it is taken from entry 0 of the array here.
        container = os[0] as ConstraintLayout
        container.tag = null
        titleText.tag = null
        genreText.tag = null
        ratingText.tag = null
        root.setTag(BindingTags.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    companion object {

        /**
         * Maps six view ids to entries 7 to 12 of the 13-entry array; entry 7 is also passed to
         * the superclass as an ImageView.
         */
        @JvmField
        val sparseViewIds: SparseIntArray

        init {
            sparseViewIds = SparseIntArray()
            sparseViewIds.put(ViewIdResources.img_close, 7)
            sparseViewIds.put(ViewIdResources.ctl_container, 8)
            sparseViewIds.put(ViewIdResources.tv_reader_favorite, 9)
            sparseViewIds.put(ViewIdResources.tv_suggestion, 10)
            sparseViewIds.put(ViewIdResources.ctl_thumbnail_container, 11)
            sparseViewIds.put(ViewIdResources.view_line, 12)
        }
    }

    /**
     * Builds the 13-entry view array through mapViews with sparseViewIds and hands it to the
     * private constructor.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
    ) : this(
        bindingComponent,
        root,
        RecommendedTitleBinding.mapViews(
            bindingComponent,
            root,
            13,
            sparseViewIds
        )
    )
}
