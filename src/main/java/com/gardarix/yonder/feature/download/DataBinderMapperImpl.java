/*
 * Maps layout ids to data bindings for the download module. The static table turns its one known
 * layout id into local case 1. getDataBinder then checks the root view's tag and builds
 * DialogDownloadBindingImpl, and collectDependencies names three other mappers. Any id outside the
 * table gets null from both getDataBinder overloads, getLayoutId answers 0 for every tag, and
 * convertBrIdToString answers null.
 */
package com.gardarix.yonder.feature.download;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import download.databinding.DialogDownloadBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout ids and values are local case numbers starting at 1. SparseIntArray.get
     * returns 0 for an absent key, so 0 can never serve as a case.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(DownloadLayoutIds.dialog_download, 1);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int _localId = layoutIds.get(layoutId);
        // A value of zero means the id is not in the table, so the method skips the switch and
        // returns null.
        if (_localId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (_localId) {
                case 1: {
                    // The tag must equal "layout/dialog_download_0" exactly. Any other non-null
                    // tag throws IllegalArgumentException, and the message includes the tag it
                    // received.
                    if ("layout/dialog_download_0".equals(tag)) {
                        return new DialogDownloadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for dialog_download is invalid. Received: ", tag));
                }
            }
        }
        return null;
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
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before the table lookup, so views[0] is never read out of
        // range.
        if (views.length == 0) {
            return null;
        }
        int _localId = layoutIds.get(layoutId);
        if (_localId > 0) {
            // Only the first view's tag is checked. Even when a tag is present, this overload
            // returns null for every id.
            Object tag = views[0].getTag();
            if (tag == null) {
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
