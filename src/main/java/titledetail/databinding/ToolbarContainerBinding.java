/*
 * Abstract base binding for a toolbar layout that includes the episode list layout. It exposes the
 * included EpisodeCountBinding and the toolbar.
 */
package titledetail.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarContainerBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public ToolbarContainerBinding(Object _bindingComponent, View _root,
      EpisodeCountBinding episodeList, MaterialToolbar toolbar) {
    // One local field: the included episode list binding is watched for changes.
    super(_bindingComponent, _root, 1);
    this.episodeList = episodeList;
    this.toolbar = toolbar;
  }

  public final EpisodeCountBinding episodeList;

  public final MaterialToolbar toolbar;
}
