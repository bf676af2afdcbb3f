/*
 * Maps the settings module's data-binding layouts to their binding classes. layoutIdMap turns each
 * of seven layout resource ids into a key from 1 to 7. getDataBinder looks up that key, checks the
 * root view's tag against the expected "layout/<name>_0" string and builds the matching binding.
 * getLayoutId goes the other way, from a tag to a layout id, and collectDependencies lists the
 * other mappers that are consulted alongside this one.
 */
package com.gardarix.yonder.feature.setting;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.settings.databinding.EmailChangeBindingImpl;
import app.settings.databinding.InputFormBindingImpl;
import app.settings.databinding.FallbackToolbarBinding;
import app.settings.databinding.LicenseBindingImpl;
import app.settings.databinding.PrivacyBinding;
import app.settings.databinding.MaterialToolbarBinding;
import app.settings.databinding.AccountSettingsBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Capacity matches the seven entries put in the static block; the values are the switch keys
    * used by getDataBinder.
    */
   public static final SparseIntArray layoutIdMap = new SparseIntArray(7);

   static {
      layoutIdMap.put(R.layout.activity_notice_toolbar, 1);
      layoutIdMap.put(R.layout.activity_setting, 2);
      layoutIdMap.put(R.layout.fragment_email_change_password, 3);
      layoutIdMap.put(R.layout.fragment_nickname_change, 4);
      layoutIdMap.put(R.layout.fragment_open_source_license, 5);
      layoutIdMap.put(R.layout.fragment_privacy_rights, 6);
      layoutIdMap.put(R.layout.setting_fragment, 7);
   }

   @Override
   public final List<DataBinderMapper> collectDependencies() {
      // Returned so the data-binding runtime also consults the base-adapters, common feature and
      // navigation mappers for layouts this one does not handle.
      ArrayList<DataBinderMapper> result = new ArrayList<>(3);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
      result.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
      return result;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int localizedLayoutId) {
      // SparseIntArray.get returns 0 for an id not in the map, so a layout from elsewhere skips
      // the switch and gets null.
      int layoutKey = layoutIdMap.get(localizedLayoutId);
      if (layoutKey > 0) {
         Object tag = view.getTag();
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            // For example, setting_fragment's layout id maps to key 7, and only the tag
            // "layout/setting_fragment_0" yields AccountSettingsBinding; any other tag throws
            // IllegalArgumentException.
            switch (layoutKey) {
               case 1:
                  if ("layout/activity_notice_toolbar_0".equals(tag)) {
                     return new FallbackToolbarBinding(dataBindingComponent, view);
                  }

                  throw new IllegalArgumentException(
                     androidx.compose.animation.a_2.c("The tag for activity_notice_toolbar is invalid. Received: ", tag)
                  );
               case 2:
                  if ("layout/activity_setting_0".equals(tag)) {
                     return new MaterialToolbarBinding(dataBindingComponent, view);
                  }

                  throw new IllegalArgumentException(
                     androidx.compose.animation.a_2.c("The tag for activity_setting is invalid. Received: ", tag)
                  );
               case 3:
                  if ("layout/fragment_email_change_password_0".equals(tag)) {
                     return new EmailChangeBindingImpl(dataBindingComponent, view);
                  }

                  throw new IllegalArgumentException(
                     androidx.compose.animation.a_2.c("The tag for fragment_email_change_password is invalid. Received: ", tag)
                  );
               case 4:
                  if ("layout/fragment_nickname_change_0".equals(tag)) {
                     return new InputFormBindingImpl(dataBindingComponent, view);
                  }

                  throw new IllegalArgumentException(
                     androidx.compose.animation.a_2.c("The tag for fragment_nickname_change is invalid. Received: ", tag)
                  );
               case 5:
                  if ("layout/fragment_open_source_license_0".equals(tag)) {
                     return new LicenseBindingImpl(dataBindingComponent, view);
                  }

                  throw new IllegalArgumentException(
                     androidx.compose.animation.a_2.c("The tag for fragment_open_source_license is invalid. Received: ", tag)
                  );
               case 6:
                  if ("layout/fragment_privacy_rights_0".equals(tag)) {
                     return new PrivacyBinding(dataBindingComponent, view);
                  }

                  throw new IllegalArgumentException(
                     androidx.compose.animation.a_2.c("The tag for fragment_privacy_rights is invalid. Received: ", tag)
                  );
               case 7:
                  if ("layout/setting_fragment_0".equals(tag)) {
                     return new AccountSettingsBinding(dataBindingComponent, view);
                  }

                  throw new IllegalArgumentException(
                     androidx.compose.animation.a_2.c("The tag for setting_fragment is invalid. Received: ", tag)
                  );
               default:
                  break;
            }
         }
      }

      return null;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int localizedLayoutId) {
      // This overload builds no binding: it either throws for an untagged first view of a mapped
      // layout or returns null.
      if (views.length != 0 && layoutIdMap.get(localizedLayoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      }
      return null;
   }

  @Override
  public int getLayoutId(String tag) {
    // A tag reads "layout/<name>_0": the id of that layout when it is one of this module's, else 0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
    try {
      // "layout/" is 7 characters and "_0" is 2, so "layout/fragment_privacy_rights_0" becomes
      // "fragment_privacy_rights", whose static int field on com.gardarix.yonder.R.layout is read.
      int layoutId = com.gardarix.yonder.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A layout that exists but is not one of the seven in layoutIdMap still gives 0.
      return layoutIdMap.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding-resource names are resolved here; every id gives null.
    return null;
  }
}
