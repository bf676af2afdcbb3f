/*
 * Abstract binding for the item_daily_unlock_header layout, exposing one text view and no
 * variables. inflate builds it from that layout id with no binding component.
 */
package app.unlock;

import com.gardarix.yonder.feature.rewards.RewardsLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TitleTextBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public final MaterialTextView titleText;

  static {
    DEFAULT_ID = 0;
  }

  public TitleTextBinding(Object _bindingComponent, View _root, MaterialTextView titleText) {
    // No local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
  }

  public static TitleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (TitleTextBinding) ViewDataBinding.inflateInternal(inflater, RewardsLayout.item_daily_unlock_header, root, attachToRoot, null);
  }
}
