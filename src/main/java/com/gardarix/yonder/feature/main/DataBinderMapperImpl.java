/*
 * Maps the main module's single data-bound layout to its generated binding and lists the other
 * modules' mappers as dependencies. The static block fills layoutIds, turning
 * MainLayoutIds.activity_main into local id 1. getDataBinder looks up the given layout id,
 * requires a view tag, and builds MainScreenBindingImpl only when the tag is the expected one.
 */
package com.gardarix.yonder.feature.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;

import app.main2.MainScreenBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Has capacity for the single entry; get returns 0 for missing keys, which the > 0 tests treat
     * as unknown.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The initial size matches the eleven mappers added below.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
        result.add(new com.gardarix.yonder.feature.explore.DataBinderMapperImpl());
        result.add(new com.gardarix.yonder.feature.home.DataBinderMapperImpl());
        result.add(new com.gardarix.yonder.feature.library.DataBinderMapperImpl());
        result.add(new com.gardarix.yonder.feature.onboarding.onboarding.DataBinderMapperImpl());
        result.add(new com.gardarix.yonder.feature.payment.DataBinderMapperImpl());
        result.add(new com.gardarix.yonder.feature.promotion.DataBinderMapperImpl());
        result.add(new com.gardarix.yonder.feature.rewards.DataBinderMapperImpl());
        result.add(new com.gardarix.yonder.feature.search.DataBinderMapperImpl());
        result.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
        return result;
    }
    static {
        layoutIds.put(MainLayoutIds.activity_main, 1);
    }
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: MainLayoutIds.activity_main maps to 1 and reaches case 1; any other id maps to
        // 0 and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case 1: {
                    // Requires an exact string match; a tagged view carrying any other value
                    // throws rather than returning null.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null before views[0] is read, so an empty array cannot cause an index error.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
