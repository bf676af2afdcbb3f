package app.unlock;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public final RecyclerView recyclerView;

  static {
    DEFAULT_ID = 0;
  }

  public RecyclerBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
    // 0 local observable fields, so the implementation's s() handles none.
    super(0, _root, _bindingComponent);
    this.recyclerView = recyclerView;
  }
}
