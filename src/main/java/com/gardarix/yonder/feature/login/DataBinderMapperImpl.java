/*
 * Maps the login module's eight layout ids to their binding classes. layoutIdMap turns a layout id
 * into a case number from 1 to 8. getDataBinder uses that number to check the root view's tag and
 * call the matching binding constructor. getLayoutId maps a tag string back to a layout id. For
 * any id or tag outside the eight, this mapper returns null or 0, and collectDependencies lists
 * three more mappers to consult besides it.
 */
package com.gardarix.yonder.feature.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.AccountDeleteBinding;
import app.binding.AccountLogoutBindingImpl;
import app.binding.EmailLoginBinding;
import app.binding.EmailResetPasswordBindingImpl;
import binding.LayoutEmailTextInputEditTextBinding;
import app.binding.LoginBindingImpl;
import app.binding.MainBinding;
import app.binding.SignUpBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Keys are the LoginLayoutIds values and values are case numbers 1 to 8. SparseIntArray.get
   * returns 0 for a missing key, so 0 means the layout is not one of this module's.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(8);

  static {
    layoutIdMap.put(LoginLayoutIds.activity_login, 1);
    layoutIdMap.put(LoginLayoutIds.fragment_delete_account, 2);
    layoutIdMap.put(LoginLayoutIds.fragment_email_login, 3);
    layoutIdMap.put(LoginLayoutIds.fragment_login, 4);
    layoutIdMap.put(LoginLayoutIds.fragment_logout, 5);
    layoutIdMap.put(LoginLayoutIds.fragment_reset_email_password, 6);
    layoutIdMap.put(LoginLayoutIds.fragment_sign_up, 7);
    layoutIdMap.put(LoginLayoutIds.layout_email_text_input_edit_text, 8);
  }

  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // Example: LoginLayoutIds.fragment_login looks up to 4 and picks the LoginBindingImpl case. An
    // id not in the map gives 0, skips the block and ends at return null.
    final int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must be exactly "layout/activity_login_0". Any other tag under this layout id
          // throws instead of falling back to another binding.
          if("layout/activity_login_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for activity_login is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/fragment_delete_account_0".equals(tag)) {
            return new AccountDeleteBinding(component, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for fragment_delete_account is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/fragment_email_login_0".equals(tag)) {
            return new EmailLoginBinding(component, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for fragment_email_login is invalid. Received: ", tag));
        }
        case  4: {
          if("layout/fragment_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for fragment_login is invalid. Received: ", tag));
        }
        case  5: {
          if("layout/fragment_logout_0".equals(tag)) {
            return new AccountLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for fragment_logout is invalid. Received: ", tag));
        }
        case  6: {
          if("layout/fragment_reset_email_password_0".equals(tag)) {
            return new EmailResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for fragment_reset_email_password is invalid. Received: ", tag));
        }
        case  7: {
          if("layout/fragment_sign_up_0".equals(tag)) {
            return new SignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for fragment_sign_up is invalid. Received: ", tag));
        }
        case  8: {
          if("layout/layout_email_text_input_edit_text_0".equals(tag)) {
            return new LayoutEmailTextInputEditTextBinding(component, view);
          }
          throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for layout_email_text_input_edit_text is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for ids missing from layoutIdMap, because each case 1 to 8 either returns or
    // throws.
    return null;
  }

  @Override
  public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Builds a new list of new mapper instances on every call.
    final ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below is always in range.
    if(views.length == 0) {
      return null;
    }
    final int localizedLayoutId = layoutIdMap.get(layoutId);
    // For a known layout this checks only the first view's tag and throws if it is missing. Every
    // path that doesn't throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  

  @Override
  public int getLayoutId(String tag) {
    // A tag reads "layout/<name>_0": the id of that layout when it is one of this module's, else 0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
    try {
      // A tag that passed the check above has at least 9 characters, because the prefix ends in
      // "/" and the suffix starts with "_", so these indices are always valid. Example:
      // layout/fragment_login_0 drops its 7-character prefix and 2-character suffix to become
      // fragment_login. That name is read by reflection as a static int field of R.layout.
      int layoutId = com.gardarix.yonder.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field that exists in R.layout but is not one of the eight mapped layouts still gives 0.
      return layoutIdMap.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR ids are mapped here, so every id converts to null.
    return null;
  }
}
