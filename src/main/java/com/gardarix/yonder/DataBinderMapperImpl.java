/*
 * Acts as the app's root data binding mapper. It lists the mappers of the base adapters and
 * fourteen module packages so they can be consulted, and it resolves no layouts itself because its
 * layout map is empty.
 */
package com.gardarix.yonder;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the data binding mappers of the app's modules; the app module itself has no bindings.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The capacity of 15 matches the fifteen mappers added below, so the list never has to grow.
    ArrayList<androidx.databinding.DataBinderMapper> mappers = new ArrayList<androidx.databinding.DataBinderMapper>(15);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.gardarix.yonder.feature.account.DataBinderMapperImpl());
    mappers.add(new com.gardarix.yonder.feature.comment.DataBinderMapperImpl());
    mappers.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
    mappers.add(new com.gardarix.yonder.feature.download.DataBinderMapperImpl());
    mappers.add(new com.gardarix.yonder.feature.login.DataBinderMapperImpl());
    mappers.add(new com.gardarix.yonder.feature.main.DataBinderMapperImpl());
    mappers.add(new com.gardarix.yonder.feature.notification.DataBinderMapperImpl());
    mappers.add(new com.gardarix.yonder.feature.payment.DataBinderMapperImpl());
    mappers.add(new com.gardarix.yonder.feature.promotion.DataBinderMapperImpl());
    mappers.add(new com.gardarix.yonder.feature.search.DataBinderMapperImpl());
    mappers.add(new com.gardarix.yonder.feature.setting.DataBinderMapperImpl());
    mappers.add(new com.gardarix.yonder.feature.titledetail.DataBinderMapperImpl());
    mappers.add(new com.gardarix.yonder.feature.viewer.DataBinderMapperImpl());
    mappers.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // While layoutIdMap stays empty, SparseIntArray.get returns its default 0 for any layoutId.
    // The tag check is then skipped and the method returns null; for example, layoutId 42 gives 0,
    // which is not greater than 0.
    final int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // Returning early on an empty array avoids reading views[0], which would throw
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    final int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

    /**
     * Created with capacity 0 and filled nowhere in this class, so every lookup yields the default
     * 0.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(0);

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for any tag, matching the empty layout map above.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
