/*
 * Abstract binding for a pass history row: six text views from the layout plus four bindable
 * variables. The variables are the pass state, an expiry text, an expired flag and a title. Each
 * is set through an abstract setter that the implementation uses to mark its dirty bit and request
 * a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import pelsatro.PelsaTroHistoryUiState;

public abstract class PassHistoryBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialTextView startView;

  @NonNull
  public final MaterialTextView endView;

  @NonNull
  public final MaterialTextView countView;

  @NonNull
  public final MaterialTextView priceView;

  @NonNull
  public final MaterialTextView descriptionView;

  @NonNull
  public final MaterialTextView statusView;

  /**
   * Source of the pass name, issue count, issue date and expire date.
   */
  @Nullable
  public PelsaTroHistoryUiState passInfo;

  @Nullable
  public String expiresText;

  /**
   * Nullable Boolean; the implementation treats null as false when it decides the group's
   * visibility.
   */
  @Nullable
  public Boolean isExpired;

  /**
   * Shown as the text of statusView.
   */
  @Nullable
  public String title;

  public PassHistoryBinding2(Object _bindingComponent, View _root,
      MaterialTextView startView, MaterialTextView endView, MaterialTextView countView,
      MaterialTextView priceView, MaterialTextView descriptionView, MaterialTextView statusView) {
    super(_bindingComponent, _root, 0);
    this.startView = startView;
    this.endView = endView;
    this.countView = countView;
    this.priceView = priceView;
    this.descriptionView = descriptionView;
    this.statusView = statusView;
  }

  public abstract void setPassInfo(@Nullable PelsaTroHistoryUiState passInfo);

  public abstract void setExpiresText(@Nullable String expiresText);

  public abstract void setExpired(@Nullable Boolean isExpired);

  public abstract void setTitle(@Nullable String title);
}
