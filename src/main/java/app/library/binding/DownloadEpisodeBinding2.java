/*
 * Base binding for a downloaded-episode row. It has five view fields, a public mViewModel slot and
 * an abstract setViewModel for the implementation. Its inflate finds that implementation through
 * the data binding library.
 */
package app.library.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.library.download.episode.DownloadEpisodeUiState;

/**
 * Holds the views of one downloaded episode row; the field order here differs from the constructor
 * arguments.
 */
public abstract class DownloadEpisodeBinding2 extends ViewDataBinding {
  /**
   * Set in the static block rather than at declaration, so it is not a compile-time constant and
   * is read at run time.
   */
  public static final int DEFAULT;

  public final MaterialTextView count;

  public final ConstraintLayout layoutRoot;

  public final ImageView thumbnail;

  public final MaterialTextView title;

  public final MaterialTextView subtitle;

  /**
   * Public and unset until assigned; writing it directly skips whatever setViewModel does.
   */
  public DownloadEpisodeUiState mViewModel;

  static {
    DEFAULT = 0;
  }

  public DownloadEpisodeBinding2(Object _bindingComponent, View _root, MaterialTextView count,
      ConstraintLayout layoutRoot, ImageView thumbnail, MaterialTextView title,
      MaterialTextView subtitle) {
    // Zero observed fields, so changes to the state object do not trigger a rebind on their own.
    super(_bindingComponent, _root, 0);
    this.count = count;
    this.layoutRoot = layoutRoot;
    this.thumbnail = thumbnail;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setViewModel(DownloadEpisodeUiState viewModel);

  public static DownloadEpisodeBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers pass no component.
    return ViewDataBinding.inflateInternal(inflater, com.gardarix.yonder.feature.library.LibraryLayouts.item_download_episode, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
