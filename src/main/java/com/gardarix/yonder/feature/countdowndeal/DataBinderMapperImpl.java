package com.gardarix.yonder.feature.countdowndeal;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import countdowndealbinding.ActivityCountdownDealListBinding2;
import databinding.ContainerBinding;
import databinding.CountdownDealListItemBindingImpl;
import databinding.ListErrorBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves views inflated from this module's four layouts to their generated binding classes; any
 * other layout id yields null so the caller can try the dependency mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps a layout resource id to this module's internal binding index.
    public static final SparseIntArray viewIdToLayoutId = new SparseIntArray(4);

    static {
        viewIdToLayoutId.put(R.layout.activity_countdown_deal_list, 1);
        viewIdToLayoutId.put(R.layout.fragment_countdown_deal_list, 2);
        viewIdToLayoutId.put(R.layout.item_countdown_deal_list_header, 3);
        viewIdToLayoutId.put(R.layout.item_countdown_deal_list_item, 4);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        ViewDataBinding binding;
        // SparseIntArray returns 0 for an unknown key, so indices start at 1 and 0 means the
        // layout belongs to another module.
        int localizedLayoutId = viewIdToLayoutId.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A bound root must carry its generated layout tag; without one the layout cannot be
            // told apart, so this fails loudly rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // Only the "_0" tag variant is accepted; a tag from any other variant of the
                    // same layout throws instead of binding.
                    if ("layout/activity_countdown_deal_list_0".equals(tag)) {
                        return new ActivityCountdownDealListBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_countdown_deal_list is invalid. Received: " + tag);
                case 2:
                    if ("layout/fragment_countdown_deal_list_0".equals(tag)) {
                        return new ListErrorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_countdown_deal_list is invalid. Received: " + tag);
                case 3:
                    if ("layout/item_countdown_deal_list_header_0".equals(tag)) {
                        return new ContainerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_countdown_deal_list_header is invalid. Received: " + tag);
                case 4:
                    if ("layout/item_countdown_deal_list_item_0".equals(tag)) {
                        return new CountdownDealListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_countdown_deal_list_item is invalid. Received: " + tag);
            }
        }
        // Reached only for layouts outside this module's table.
        binding = null;
        return binding;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Order matters only in that every mapper listed here is also searched for bindings; a
        // module's layouts go unbound if its mapper is missing.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
        result.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Multi-root binding is never produced here: even a known layout returns null, and the tag
        // check only rejects untagged first roots, with an empty array skipping it.
        if (views.length != 0 && viewIdToLayoutId.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

  @Override
  public int getLayoutId(String tag) {
    // No tag resolves here; 0 means unknown.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR ids are named here.
    return null;
  }
}
