package com.gardarix.yonder.feature.redeem;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.RedeemFormBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Same scheme as the other feature mappers; unknown ids return null. The redeem result dialog's
 * layout (dialog_redeem_data) belongs to another version's redeem screen, so only the form is
 * mapped here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps a layout resource id to this module's internal binding index.
    public static final SparseIntArray viewIdToLayoutId = new SparseIntArray(1);

    static {
        viewIdToLayoutId.put(R.layout.fragment_redeem, 2);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        ViewDataBinding binding;
        // Zero means the id is absent from the table, so the indices begin at 1.
        int localizedLayoutId = viewIdToLayoutId.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 2:
                    // Tag must match exactly, including the "_0" suffix; anything else throws
                    // IllegalArgumentException.
                    if ("layout/fragment_redeem_0".equals(tag)) {
                        return new RedeemFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_redeem is invalid. Received: " + tag);
            }
        }
        // Only layouts not owned by this module fall through to null.
        binding = null;
        return binding;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
        result.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No multi-root layouts exist here; it only throws for a tagged-layout root lacking its
        // tag.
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
