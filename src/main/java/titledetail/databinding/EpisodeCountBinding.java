package titledetail.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class EpisodeCountBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  /**
   * Holds a text resource id rather than a count; zero hides the badge.
   */
  public Integer mBadgeCount;

  /**
   * Must be non-null once bound; the binding unboxes it without a check.
   */
  public Integer mEpisodeCount;

  static {
    DEFAULT_VALUE = 0;
  }

  public EpisodeCountBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, MaterialTextView badgeView, MaterialTextView episodeCountView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.badgeView = badgeView;
    this.episodeCountView = episodeCountView;
  }

  public final RecyclerView recyclerView;

  public final MaterialTextView badgeView;

  public final MaterialTextView episodeCountView;

  /**
   * Sets the badge text resource; a value of zero hides the badge.
   *
   * @param count badge text resource
   */
  public abstract void setBadgeCount(Integer count);

  /**
   * Sets the episode count shown as a plural text.
   *
   * @param count episode count
   */
  public abstract void setEpisodeCount(Integer count);
}
