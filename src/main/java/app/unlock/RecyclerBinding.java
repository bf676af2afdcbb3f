/*
 * Abstract binding for the item_countdown_deal_body layout. It exposes only its RecyclerView and
 * has no variables; inflate builds it from that layout id.
 */
package app.unlock;

import com.gardarix.yonder.feature.rewards.RewardsLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public final RecyclerView recyclerView;

  static {
    DEFAULT_ID = 0;
  }

  public RecyclerBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
    // Zero local observable field slots, since nothing observable is bound.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

  public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (RecyclerBinding) ViewDataBinding.inflateInternal(inflater, RewardsLayout.item_countdown_deal_body, root, attachToRoot, null);
  }
}
