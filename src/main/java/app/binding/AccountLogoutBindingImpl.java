/*
 * Concrete binding for the account logout layout. It maps the inflated view tree into fields,
 * records which inputs changed as bits in dirtyFlags, and redraws only the affected views in
 * executeBindings. Each setter sets one bit and requests a rebind. invalidateAll sets the bit that
 * every update branch also tests, so a full pass refreshes everything. The included error cover is
 * bound as a child, its pending state counts toward this binding's, and its bindings run at the
 * end of every pass.
 */
package app.binding;

import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.domain.model.auth.OAuthProvider;
import com.gardarix.yonder.feature.common.DimenRes;
import com.gardarix.yonder.feature.common.DrawableRes;
import com.gardarix.yonder.feature.common.LayoutIds;
import com.gardarix.yonder.feature.common.StringResources;
import com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.NetworkErrorBindingBase;
import com.gardarix.yonder.feature.common.databinding.TextViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.view.ViewState;
import com.gardarix.yonder.feature.login.LoginViewIds;

import account.AccountInfo;
import auth.model.AuthUser;
import adapters.TextBindingAdapter;
import binding.BindingTags;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class AccountLogoutBindingImpl extends AccountLogoutBinding {

  /**
   * Records that the view at binding index 0 includes the error cover layout, whose binding lands
   * in slot 5 of the bindings array.
   */
  public static final ViewDataBinding.IncludedLayouts includes;

  public static final SparseIntArray viewIds;

  /**
   * Bit 1 marks an error cover change, 2 accountInfo, 4 viewState, 8 descriptionLines and 16 a
   * full invalidation; executeBindings reads and clears them.
   */
  public long dirtyFlags;

  public final MaterialTextView accountIdText;

  static {
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);
    includes = includedLayouts;
    includedLayouts.setIncludes(0, new String[] {"layout_error_cover"}, new int[] {5}, new int[] {LayoutIds.layout_error_cover});
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    sparseIntArray.put(LoginViewIds.guideline_start, 6);
    sparseIntArray.put(LoginViewIds.guideline_end, 7);
    sparseIntArray.put(LoginViewIds.account_header, 8);
    sparseIntArray.put(LoginViewIds.container_current_account, 9);
    sparseIntArray.put(LoginViewIds.btn_logout, 10);
    sparseIntArray.put(LoginViewIds.upon_logging_out_title, 11);
    sparseIntArray.put(LoginViewIds.footer_copyright, 12);
    sparseIntArray.put(LoginViewIds.btn_terms, 13);
    sparseIntArray.put(LoginViewIds.divider_footer_btn, 14);
    sparseIntArray.put(LoginViewIds.btn_privacy, 15);
  }

  public AccountLogoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, includes, viewIds));
  }

  private AccountLogoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    // Indexes into bindings must match the slots given in viewIds and includes. bindings[4] is the
    // delete text and bindings[3] the description text, and both share one type, so swapping these
    // casts would still compile but wire the wrong views.
    super(dataBindingComponent, view, (MaterialButton) bindings[10], (MaterialButton) bindings[15], (MaterialButton) bindings[13], (ImageView) bindings[1], (NetworkErrorBindingBase) bindings[5], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3]);
    this.dirtyFlags = -1;
    this.loginTypeIcon.setTag(null);
    // Link the included error cover back to this binding.
    ViewDataBinding errorCover = this.errorCover;
    if (errorCover != null) {
      setContainedBinding(errorCover);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    MaterialTextView materialTextView = (MaterialTextView) bindings[2];
    this.accountIdText = materialTextView;
    materialTextView.setTag(null);
    this.deleteAccountText.setTag(null);
    this.logoutDescriptionText.setTag(null);
    // Stores this binding on the root view under the data binding tag key so it can be retrieved
    // from the view later.
    view.setTag(BindingTags.dataBinding, this);
    // Replaces the initial -1 with the full-refresh bit and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public final void setViewState(ViewState viewState) {
    this.viewState = viewState;
    // The update is synchronized because executeBindings reads and clears dirtyFlags under the
    // same lock. The property id is then broadcast to observers and a rebind is requested.
    synchronized (this) {
      this.dirtyFlags |= 4;
    }
    notifyPropertyChanged(45);
    requestRebind();
  }

  @Override
  public final void setDescriptionLines(List<String> list) {
    this.descriptionLines = list;
    synchronized (this) {
      this.dirtyFlags |= 8;
    }
    notifyPropertyChanged(47);
    requestRebind();
  }

  @Override
  public final void setAccountInfo(AccountInfo accountInfo) {
    this.accountInfo = accountInfo;
    synchronized (this) {
      this.dirtyFlags |= 2;
    }
    notifyPropertyChanged(48);
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // True if any bit is still set here or if the included error cover has pending work of its
    // own.
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    if (this.errorCover.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because 16 alone is enough: every update branch in
      // executeBindings masks with a value that includes 16 (18, 20, 24 and 16).
      this.dirtyFlags = 16;
    }
    this.errorCover.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object obj) {
    // Returns false for every id, so values must be supplied through the typed setters.
    return false;
  }

  @Override
  public final boolean onFieldChange(int i, Object obj, int i1) {
    // Only the included error cover (local field 0) is observed.
    boolean changed = false;
    if (i != 0) {
      return false;
    }
    // Only field id 0 of the error cover sets bit 1 and returns true; other ids leave dirtyFlags
    // unchanged.
    if (i1 == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final void executeBindings() {
    long j;
    int i;
    boolean z;
    String str;
    synchronized (this) {
      j = this.dirtyFlags;
      // Taking a snapshot and clearing under the lock means a setter called during this pass sets
      // a fresh bit for the next pass instead of being lost.
      this.dirtyFlags = 0L;
    }
    AccountInfo accountInfo = this.accountInfo;
    ViewState viewState = this.viewState;
    List<String> list = this.descriptionLines;
    // Example: after only setAccountInfo, j is 2, so j & 18 is 2 and the icon and id text update,
    // while j & 20 and j & 24 are 0 and those views are left alone.
    long j2 = j & 18;
    // A null accountInfo falls to the else branch, so the icon gets resource 0 and the text gets
    // null. A user that is neither an email user nor an SNS user throws
    // NoWhenBranchMatchedException.
    if (j2 != 0 && accountInfo != null) {
      AuthUser authUser = accountInfo.user;
      if (authUser instanceof AuthUser.RegisteredUser.EmailUser) {
        str = authUser.getId();
      } else if (authUser instanceof AuthUser.RegisteredUser.SnsUser) {
        str = ((AuthUser.RegisteredUser.SnsUser) authUser).getSnsNickname();
      } else {
        throw new NoWhenBranchMatchedException();
      }
      AuthUser.RegisteredUser user = accountInfo.user;
      if (user instanceof AuthUser.RegisteredUser.EmailUser) {
        i = DrawableRes.ic_login_email;
      } else if (user instanceof AuthUser.RegisteredUser.SnsUser) {
        OAuthProvider provider = ((AuthUser.RegisteredUser.SnsUser) user).getSnsCd();
        // Providers other than GOOGLE and FACEBOOK get the empty drawable.
        switch (provider) {
          case GOOGLE:
            i = DrawableRes.ic_login_google;
            break;
          case FACEBOOK:
            i = DrawableRes.ic_login_facebook;
            break;
          default:
            i = DrawableRes.ic_empty;
            break;
        }
      } else {
        throw new NoWhenBranchMatchedException();
      }
    } else {
      str = null;
      i = 0;
    }
    long j3 = j & 20;
    if (j3 != 0) {
      // Only a CollapsedState yields true; null or any other state yields false.
      z = viewState instanceof ViewState.CollapsedState;
    } else {
      z = false;
    }
    long j4 = j & 24;
    if (j2 != 0) {
      ImageViewBindingAdapters.setImageResource(this.loginTypeIcon, i);
      TextBindingAdapter.setText(this.accountIdText, str);
    }
    // The error strings and the delete label depend on no variable, so they are set only on a full
    // invalidation.
    if ((j & 16) != 0) {
      NetworkErrorBindingBase networkErrorBindingBase = this.errorCover;
      networkErrorBindingBase.setPrimaryButtonText(getRoot().getResources().getString(StringResources.network_error_retry_button));
      networkErrorBindingBase.setSubtitle(getRoot().getResources().getString(StringResources.network_error_description));
      networkErrorBindingBase.setTitle(getRoot().getResources().getString(StringResources.network_error_title));
      MaterialTextView textView = this.deleteAccountText;
      String string = textView.getResources().getString(StringResources.delete_account);
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
      spannableStringBuilder.setSpan(new UnderlineSpan(), 0, spannableStringBuilder.length(), 0);
      textView.setText(spannableStringBuilder);
    }
    if (j3 != 0) {
      ViewBindingAdapters.setVisibility(this.errorCover.getRoot(), z);
    }
    if (j4 != 0) {
      MaterialTextView materialTextView = this.logoutDescriptionText;
      // Passes the list to the bullet list adapter together with a line spacing read from
      // dimension resources.
      TextViewBindingAdapters.setBulletList(materialTextView, list, materialTextView.getResources().getDimension(DimenRes.account_logout_description_line_space));
    }
    // Runs the included binding's pending work on every pass, whichever bits were set here.
    executeBindingsOn(errorCover);
  }
}
