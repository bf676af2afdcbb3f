package app.unlock;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import com.gardarix.yonder.feature.rewards.readforfree.model.MoreButtonUiState;

/**
 * item is stored by the implementation, but its f() never reads it; only the click listeners are
 * bound.
 */
public abstract class ReadForFreeButtonBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public MoreButtonUiState.Visible item;

  public final MaterialButton actionButton;

  public final ConstraintLayout container;

  static {
    DEFAULT_ID = 0;
  }

  public ReadForFreeButtonBinding(Object _bindingComponent, View _root,
      MaterialButton actionButton, ConstraintLayout container) {
    super(0, _root, _bindingComponent);
    this.actionButton = actionButton;
    this.container = container;
  }

  public abstract void setItem(MoreButtonUiState.Visible item);
}
