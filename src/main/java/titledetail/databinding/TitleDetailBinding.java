package titledetail.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.view.ViewState;
import com.gardarix.yonder.feature.common.view.collapsingview.CollapsingNestedScrollContainer;
import com.gardarix.yonder.feature.common.view.collapsingview.CollapsingNestedScrollView;
import com.gardarix.yonder.feature.titledetail.model.TitleDetailInfoUiState;

public abstract class TitleDetailBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public ViewState listener;

  public Boolean subscribed;

  public TitleDetailInfoUiState detailState;

  public boolean showBanner;

  public boolean showBadge;

  public boolean loading;

  public boolean enabled;

  static {
    // Always zero and never read in these files.
    DEFAULT_VALUE = 0;
  }

  public TitleDetailBinding(Object _bindingComponent, View _root,
      NetworkErrorBindingBase includedHeader, ConstraintLayout container,
      CollapsingNestedScrollContainer scrollContainer,
      CollapsingNestedScrollView scrollView, MaterialTextView caption, ImageView coverImage,
      ConstraintLayout infoLayout, MaterialTextView completeText,
      TitleBodyBindingBase titleInfoBinding, NetworkErrorBindingBase includedFooter,
      ConstraintLayout complCount, MaterialTextView joyboltText, View divider,
      TitleToolbarBindingBase toolbarBinding, TextView daysText, View shareTooltip) {
    // Four observed fields are reserved for the included and nested bindings.
    super(_bindingComponent, _root, 4);
    this.includedHeader = includedHeader;
    this.container = container;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.caption = caption;
    this.coverImage = coverImage;
    this.infoLayout = infoLayout;
    this.completeText = completeText;
    this.titleInfoBinding = titleInfoBinding;
    this.includedFooter = includedFooter;
    this.complCount = complCount;
    this.joyboltText = joyboltText;
    this.divider = divider;
    this.toolbarBinding = toolbarBinding;
    this.daysText = daysText;
    this.shareTooltip = shareTooltip;
  }

  public final NetworkErrorBindingBase includedHeader;

  public final ConstraintLayout container;

  public final CollapsingNestedScrollContainer scrollContainer;

  public final CollapsingNestedScrollView scrollView;

  public final MaterialTextView caption;

  public final ImageView coverImage;

  public final ConstraintLayout infoLayout;

  public final MaterialTextView completeText;

  public final TitleBodyBindingBase titleInfoBinding;

  public final NetworkErrorBindingBase includedFooter;

  public final ConstraintLayout complCount;

  public final MaterialTextView joyboltText;

  public final View divider;

  public final TitleToolbarBindingBase toolbarBinding;

  public final TextView daysText;

  public final View shareTooltip;

  /**
   * Sets the given listener value.
   *
   * @param listener the listener to set
   */
  public abstract void setListener(ViewState listener);

  /**
   * Sets the given subscribed value.
   *
   * @param subscribed the subscribed to set
   */
  public abstract void setSubscribed(Boolean subscribed);

  /**
   * Sets the given detailState value.
   *
   * @param detailState the detailState to set
   */
  public abstract void setDetailState(TitleDetailInfoUiState detailState);

  /**
   * Sets the given showBanner value.
   *
   * @param showBanner the showBanner to set
   */
  public abstract void setShowBanner(boolean showBanner);

  /**
   * Sets the given showBadge value.
   *
   * @param showBadge the showBadge to set
   */
  public abstract void setShowBadge(boolean showBadge);

  /**
   * Sets the given loading value.
   *
   * @param loading the loading to set
   */
  public abstract void setLoading(boolean loading);

  /**
   * Sets the given enabled value.
   *
   * @param enabled the enabled to set
   */
  public abstract void setEnabled(boolean enabled);
}
