/*
 * Binds a HomeRankingUiState to a thumbnail image and an included badge layout. Setters and change
 * callbacks record pending work as bits in mDirtyFlags and then request a rebind. executeBindings
 * later takes and clears those bits under the lock. It pushes the ranking into the image level and
 * the state into the badge, then runs the included binding.
 */
package app.home.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.imageview.ShapeableImageView
import com.gardarix.yonder.feature.common.LayoutIds
import com.gardarix.yonder.feature.common.databinding.BadgeImageBinding as LayoutOnlyThumbnailItemTypeBinding
import binding.BindingTags
import app.home.uistate.HomeRankingUiState

class ThumbnailItemBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>,
) : StateBindingBase(
    bindingComponent,
    root,
    bindings[2] as LayoutOnlyThumbnailItemTypeBinding?,
  ) {
  val thumbnail: ShapeableImageView

  @JvmField
  var mDirtyFlags: Long = -1

  companion object {
    /**
     * Declares that the root view, at bindings index 0, includes the badge layout, whose binding
     * fills slot 2; slot 1 holds the thumbnail.
     */
    private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(3).apply {
      setIncludes(
        0,
        arrayOf(
          "layout_only_thumbnail_item_type",
        ),
        intArrayOf(
          2,
        ),
        intArrayOf(
          LayoutIds.layout_only_thumbnail_item_type,
        ),
      )
    }
  }

  init {
    (bindings[0] as ConstraintLayout).setTag(null)
    thumbnail = bindings[1] as ShapeableImageView
    thumbnail.setTag(null)
    setContainedBinding(includedBinding)
    root.setTag(BindingTags.dataBinding, this)
    invalidateAll()
  }

  constructor(bindingComponent: DataBindingComponent?, root: View) : this(
    bindingComponent,
    root,
    mapBindings(
      bindingComponent,
      root,
      3,
      sIncludes,
      null,
    ),
  )

  override fun onFieldChange(
    localFieldId: Int,
    localValue: Any?,
    fieldId: Int,
  ): Boolean {
    // Only local field 0, the included badge binding, is observed; any other id reports no change.
    when (localFieldId) {
      0 -> {
        return onChangeIncludedIncludedLayoutLayoutOnlyThumbnail(localValue as LayoutOnlyThumbnailItemTypeBinding?, fieldId)
      }
      else -> return false
    }
  }

  private fun onChangeIncludedIncludedLayoutLayoutOnlyThumbnail(includedLayoutLayoutOnlyThumbnail: LayoutOnlyThumbnailItemTypeBinding?, fieldId: Int): Boolean {
    // field id 0 stands for a change of all fields
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 1L
      }
      return true
    }
    return false
  }

  override fun setVariable(
    variableId: Int,
    value: Any?,
  ): Boolean = false

  override fun setState(
    state: HomeRankingUiState?,
  ) {
    this.state = state
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 2L
    }
    // binding id of the state variable
    notifyPropertyChanged(17)
    requestRebind()
  }

  override fun executeBindings() {
    var dirtyFlags: Long
    var rankingCode: Int
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    var currentState: HomeRankingUiState? = state
    // Mask 6 covers bits 2 and 4, so a change only in the included layout (bit 1) skips the image
    // and badge update but still runs the included binding below. A null state sets image level 0
    // and passes null to the badge.
    if ((dirtyFlags and 6L) != 0L) {
      if (currentState != null) {
        rankingCode = currentState.ranking
      } else {
        rankingCode = 0
      }
    } else {
      rankingCode = 0
    }
    if ((dirtyFlags and 6L) != 0L) {
      thumbnail.setImageLevel(rankingCode)
      includedBinding?.setBadgeState(currentState)
    }
    executeBindingsOn(includedBinding)
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (includedBinding?.hasPendingBindings() == true) {
      return true
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits instead of adding to them. Bit 4 alone already triggers the full
      // update, and the included binding runs on every pass.
      mDirtyFlags = 4L
    }
    includedBinding?.invalidateAll()
    requestRebind()
  }
}
