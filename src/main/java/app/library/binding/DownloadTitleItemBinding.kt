/*
 * Binds a DownloadTitleUiState to a download-title row. setViewModel and invalidateAll set bits in
 * dirtyFlags and request a rebind. executeBindings later reads and clears those bits under a lock,
 * derives each shown value from the item, and writes them into the check icon, episode count,
 * thumbnail, title and detail views. The public constructor maps six views from the root and the
 * private one passes five of them to the base class. The init block then marks everything dirty,
 * so the first pass fills the row.
 */
package app.library.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import adapters.TextBindingAdapter
import binding.BindingTags
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.gardarix.yonder.feature.common.R
import com.gardarix.yonder.feature.common.databinding.loadImageWithPlaceholder
import com.gardarix.yonder.feature.common.databinding.setFileSize
import com.gardarix.yonder.feature.common.databinding.setVisibility
import com.gardarix.yonder.feature.library.download.title.DownloadTitleEditMode
import com.gardarix.yonder.feature.library.download.title.DownloadTitleUiState
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.parseAsHtml
import kotlin.NoWhenBranchMatchedException

class DownloadTitleItemBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : DownloadTitleItemBindingBase(
  root,
  bindings[1] as ImageView,
  bindings[2] as ShapeableImageView,
  bindings[4] as MaterialTextView,
  bindings[3] as MaterialTextView,
  bindings[5] as MaterialTextView,
  bindingComponent
) {
  // Bit 1: item changed, bit 2: everything invalidated.
  @JvmField
  var dirtyFlags: Long = -1L

  /**
   * mapBindings returns six entries. Index 0 is the root ConstraintLayout, and indices 1 to 5 go
   * to the base class in the order the private constructor lists them.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) :
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null))

  init {
    checkIcon.tag = null
    episodeCountText.tag = null
    (bindings[0] as ConstraintLayout).tag = null
    thumbnailImage.tag = null
    titleText.tag = null
    detailText.tag = null
    // Tagging the root with this binding lets code that holds only the view find its binding
    // again.
    root.setTag(BindingTags.dataBinding, this)
    // This sets dirtyFlags to 2, so the first pass runs even with no view model. With a null item,
    // the check resource is 0, the check icon is hidden, the count uses 0 episodes, and the title
    // and thumbnail are null.
    invalidateAll()
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    // The flags are copied and cleared in one locked step. A setViewModel call that races with
    // this pass then sets bit 1 again and causes another pass, so the change is not lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0L
    }
    val item = this.mViewModel
    // This is nonzero when either the item bit (1) or the invalidate-all bit (2) is set.
    val changed = dirtyFlags and 3L
    var downloadedAt = 0L
    var title: String? = null
    var episodeCount = 0
    var isTitleExpired = false
    var checkIconRes = 0
    var thumbnailUrl: String? = null
    var isEditing = false
    var arrowDrawable: Drawable? = null
    if (changed != 0L) {
      var editMode: DownloadTitleEditMode? = null
      if (item != null) {
        // The total file size is kept here and later formatted by setFileSize on the detail text.
        downloadedAt = item.totalFileSize
        val mode = item.editMode
        editMode = mode
        title = item.title
        episodeCount = item.episodeCount
        isTitleExpired = item.isExpiredTitle
        // In Viewing mode the resource is 0, which shows no image. In Editing mode the on or off
        // check depends on whether this titleId is selected.
        checkIconRes = when (mode) {
          DownloadTitleEditMode.Viewing -> 0
          is DownloadTitleEditMode.Editing ->
            if (mode.isSelected(item.titleId)) R.drawable.ic_sortingtab_check_on
            else R.drawable.ic_sortingtab_check_off
          else -> throw NoWhenBranchMatchedException()
        }
        thumbnailUrl = item.thumbnail
      }
      // A null item leaves editMode null, which counts as not editing, so the arrow is shown.
      isEditing = if (editMode != null) editMode.isEditing else false
      if (changed != 0L) {
        dirtyFlags = dirtyFlags or (if (isEditing) 8L else 4L)
      }
      // The arrow at the end of the detail text appears only outside edit mode.
      arrowDrawable = if (isEditing) {
        null
      } else {
        AppCompatResources.getDrawable(detailText.context, R.drawable.ic_arrow_grey_w7)
      }
    }
    if ((dirtyFlags and 3L) != 0L) {
      checkIcon.setImageResource(checkIconRes)
      checkIcon.setVisibility(isEditing)
      val textView = episodeCountText
      val context = textView.context
      // An expired title replaces the count with a fixed string. Otherwise episodeCount both picks
      // the plural form and fills it in, so 3 selects the form for 3 and inserts 3.
      val text = if (isTitleExpired) {
        context.getString(R.string.library_download_episode_authority_expired)
      } else {
        context.resources.getQuantityString(
          R.plurals.library_download_title_episode_count,
          episodeCount,
          episodeCount
        )
      }
      // The text goes through parseAsHtml, so the string resources may carry markup.
      textView.text = text.parseAsHtml()
      thumbnailImage.loadImageWithPlaceholder(thumbnailUrl, null, null)
      TextBindingAdapter.setText(titleText, title)
      val endTextView = detailText
      if (arrowDrawable != null) {
        // setCompoundDrawablesRelative draws nothing unless the drawable has bounds, so its
        // intrinsic size is set first.
        arrowDrawable.setBounds(0, 0, arrowDrawable.intrinsicWidth, arrowDrawable.intrinsicHeight)
      }
      val drawables = endTextView.compoundDrawablesRelative
      // Only the end slot is replaced; the existing start, top and bottom drawables are passed
      // back unchanged.
      endTextView.setCompoundDrawablesRelative(drawables[0], drawables[1], arrowDrawable, drawables[3])
      detailText.setFileSize(downloadedAt)
    }
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    // variableId is ignored and any value is cast to DownloadTitleUiState. A value of another type
    // throws ClassCastException, and the method always returns true.
    setViewModel(variable as DownloadTitleUiState?)
    return true
  }

  override fun setViewModel(item: DownloadTitleUiState?) {
    this.mViewModel = item
    synchronized(this) {
      dirtyFlags = dirtyFlags or 1L
    }
    notifyPropertyChanged(73)
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
      return false
    }
  }

  /**
   * The flags are overwritten with 2 rather than ORed, which still makes the next pass refresh
   * every view.
   */
  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2L
    }
    requestRebind()
  }

  /**
   * The binding observes no fields, so a field change never triggers a rebind.
   */
  override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean = false
}
