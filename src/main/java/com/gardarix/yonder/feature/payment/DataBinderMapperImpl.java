/*
 * Builds the data binding for the payment module's single layout, the coin payment dialog.
 * getDataBinder(View) returns a DialogCoinPaymentBindingImpl when the layout id is in the
 * one-entry table and the view's tag matches, throws on a missing or wrong tag, and returns null
 * for any other id. The View[] overload, getLayoutId() and convertBrIdToString() return null or 0
 * for every input.
 */
package com.gardarix.yonder.feature.payment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import com.gardarix.yonder.feature.payment.databinding.DialogCoinPaymentBindingImpl;

/**
 * Payment mapper: its coin payment popup layout, and the five mappers in collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by the layout id from resource.R, with 1 as the only local value.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(resource.R.layout.dialog_coin_payment, 1);
  }

  public DataBinderMapperImpl() {
  }

  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.feature.download.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.feature.login.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any positive value can only be the one layout, so no switch is needed; ids missing from the
    // table get 0 and fall through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only this exact tag binds; a view tagged "layout/dialog_coin_payment_1", for instance,
      // throws IllegalArgumentException.
      if ("layout/dialog_coin_payment_0".equals(tag)) {
        return new DialogCoinPaymentBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dialog_coin_payment is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Checked first, so an empty array returns null without reading view[0].
    if(view.length == 0) {
      return null;
    }
    // A matching id with an untagged first view still throws, but no binding is ever built from an
    // array, so the result is null either way.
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
    // No tag is resolved back to a layout id here, so every tag maps to 0.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
