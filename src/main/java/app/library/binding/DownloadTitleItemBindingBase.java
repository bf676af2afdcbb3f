/*
 * Base binding for a downloaded-title row. It has view fields, a view-model slot and an abstract
 * setter, plus getters that return the same views under other names.
 */
package app.library.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.library.download.title.DownloadTitleUiState;

/**
 * Holds the views of one downloaded title row.
 */
public abstract class DownloadTitleItemBindingBase extends ViewDataBinding {
  /**
   * As in the episode row binding, it is assigned in the static block, so it is not a compile-time
   * constant.
   */
  public static final int DEFAULT;

  public final ImageView coverImage;

  public final MaterialTextView title;

  public final ShapeableImageView shapedCover;

  public final MaterialTextView episodeCount;

  public final MaterialTextView updateText;

  public DownloadTitleUiState mViewModel;

  static {
    DEFAULT = 0;
  }

  /**
   * Here the binding component is the last argument, unlike the other bindings, and the shaped
   * cover comes before the title.
   */
  public DownloadTitleItemBindingBase(View _root, ImageView coverImage,
      ShapeableImageView shapedCover, MaterialTextView title, MaterialTextView episodeCount,
      MaterialTextView updateText, Object _bindingComponent) {
    // Zero observed fields. The component, taken last here, is still passed first to the
    // superclass.
    super(_bindingComponent, _root, 0);
    this.coverImage = coverImage;
    this.title = title;
    this.shapedCover = shapedCover;
    this.episodeCount = episodeCount;
    this.updateText = updateText;
  }

  public abstract void setViewModel(DownloadTitleUiState viewModel);

  /**
   * The getters remap names: getCheckIcon gives coverImage, getThumbnailImage gives shapedCover
   * and getDetailText gives updateText.
   */
  public ImageView getCheckIcon() { return coverImage; }

  public ShapeableImageView getThumbnailImage() { return shapedCover; }

  public MaterialTextView getTitleText() { return title; }

  public MaterialTextView getEpisodeCountText() { return episodeCount; }

  public MaterialTextView getDetailText() { return updateText; }
}
