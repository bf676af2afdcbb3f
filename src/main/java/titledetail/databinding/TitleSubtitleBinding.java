package titledetail.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  /**
   * Bound by setTitle; a null title is passed on to the view unchanged.
   */
  public String mTitle;

  public String mSubtitle;

  static {
    DEFAULT_VALUE = 0;
  }

  public TitleSubtitleBinding(Object _bindingComponent, View _root,
      ImageView icon, MaterialTextView titleView, MaterialTextView subtitleView) {
    // No observed fields; both strings are set only through setters.
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public final ImageView icon;

  public final MaterialTextView titleView;

  public final MaterialTextView subtitleView;

  /**
   * Sets the given title value.
   *
   * @param title the title to set
   */
  public abstract void setTitle(String title);

  /**
   * Sets the given subtitle value.
   *
   * @param subtitle the subtitle to set
   */
  public abstract void setSubtitle(String subtitle);
}
