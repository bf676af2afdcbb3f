/*
 * Abstract base binding for a recommended title item. It holds the layout's button, three image
 * views and three text views as final fields, plus the RecommendedTitleUiState that subclasses set
 * through setUiState.
 */
package titledetail.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.titledetail.model.RecommendedTitleUiState;

public abstract class RecommendedTitleBinding extends ViewDataBinding {

  /**
   * Always 0, since the static block assigns it once.
   */
  public static final int DEFAULT_VALUE;

  public RecommendedTitleUiState mUiState;

  static {
    DEFAULT_VALUE = 0;
  }

  public RecommendedTitleBinding(Object _bindingComponent, View _root,
      MaterialButton actionButton, ImageView thumbnail, ImageView coverImage, ImageView overlayIcon,
      MaterialTextView titleText, MaterialTextView genreText, MaterialTextView ratingText) {
    // A local field count of 0 means the binding observes no data objects for changes.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.thumbnail = thumbnail;
    this.coverImage = coverImage;
    this.overlayIcon = overlayIcon;
    this.titleText = titleText;
    this.genreText = genreText;
    this.ratingText = ratingText;
  }

  public final MaterialButton actionButton;

  public final ImageView thumbnail;

  public final ImageView coverImage;

  public final ImageView overlayIcon;

  public final MaterialTextView titleText;

  public final MaterialTextView genreText;

  public final MaterialTextView ratingText;

  /**
   * Sets the given uiState value.
   *
   * @param uiState the uiState to set
   */
  public abstract void setUiState(RecommendedTitleUiState uiState);

  /** The views of a layout by their binding tags and ids, for the implementation's constructor. */
  static Object[] mapViews(DataBindingComponent bindingComponent, View root, int count, android.util.SparseIntArray viewsWithIds) {
    // Passes no included layouts, so only tagged views and the ids in viewsWithIds are placed,
    // each at its slot in an array of count entries.
    return ViewDataBinding.mapBindings(bindingComponent, root, count, null, viewsWithIds);
  }
}
