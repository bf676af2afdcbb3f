/*
 * Turns inflated views of the onboarding module's three layouts into their binding classes. The
 * static block maps each layout resource id to a local number from 1 to 3. getDataBinder(View)
 * looks up that number, requires the view's tag to match the layout's "layout/<name>_0" form and
 * builds the matching binding; ids outside the table get null. getLayoutId() goes the other way,
 * from a tag back to a layout id, and collectDependencies() names the three mappers this one
 * depends on.
 */
package com.gardarix.yonder.feature.onboarding.onboarding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.onboarding.databinding.ChipGroupBindingImpl;
import app.onboarding.databinding.OnBoardingBindingImpl;
import app.onboarding.databinding.SingleViewBindingImpl;

import com.gardarix.yonder.feature.onboarding.onboarding.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing id, so 0 means the
   * layout does not belong to this module.
   */
  private static final int LAYOUT_FRAGMENTONBOARDING = 1;

  private static final int LAYOUT_ITEMONBOARDINGGENREGROUP = 2;

  private static final int LAYOUT_ITEMONBOARDINGHEADER = 3;

  /**
   * Capacity 3 for the three entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_boarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_on_boarding_genre_group, LAYOUT_ITEMONBOARDINGGENREGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_on_boarding_header, LAYOUT_ITEMONBOARDINGHEADER);
  }

  public DataBinderMapperImpl() {
  }

  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the id is not one of this module's layouts, so the tag is never checked and null
    // is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, an id mapped to 3 reaches the header case and binds only when the tag is
      // exactly "layout/item_on_boarding_header_0"; any other tag throws IllegalArgumentException
      // instead of returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTONBOARDING: {
          if ("layout/fragment_on_boarding_0".equals(tag)) {
            return new OnBoardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONBOARDINGGENREGROUP: {
          if ("layout/item_on_boarding_genre_group_0".equals(tag)) {
            return new ChipGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_on_boarding_genre_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONBOARDINGHEADER: {
          if ("layout/item_on_boarding_header_0".equals(tag)) {
            return new SingleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_on_boarding_header is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Checked before view[0] is read, so an empty array returns null instead of throwing.
    if(view.length == 0) {
      return null;
    }
    // For this module's ids the first view must carry a tag, but no binding is ever built from a
    // view array, so the result is null either way.
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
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
    // A missing or inaccessible field raises a ReflectiveOperationException, which yields 0.
    try {
      // The checks above make the tag at least 9 characters long, so the bounds never cross:
      // "layout/item_on_boarding_header_0" loses its 7-character prefix and 2-character suffix to
      // give "item_on_boarding_header", while "layout/_0" gives an empty name that matches no
      // field.
      int layoutId = com.gardarix.yonder.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // The id found by reflection is returned only if the lookup table also maps it; any other id
      // gives 0.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
