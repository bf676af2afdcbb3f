/*
 * Maps layouts of the title detail module to their data binding classes. A static table turns each
 * of eleven layout resource ids into a case number. getDataBinder looks the layout up there,
 * checks the root view's tag against the expected "layout/<name>_0" string and constructs the
 * matching binding, while getLayoutId goes the other way, from tag to layout id.
 * collectDependencies names five other mappers so that layouts from those modules can be resolved
 * too. When a layout is added, the table, both switches and the tag strings must be kept in step.
 */
package com.gardarix.yonder.feature.titledetail;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import titledetail.databinding.EpisodeCountBindingImpl;
import titledetail.databinding.TitleDetailInfoBinding;
import titledetail.databinding.TitleDetailReadingBinding;
import titledetail.databinding.TitleSubtitleBindingImpl;
import titledetail.databinding.ToolbarContainerBindingImpl;
import titledetail.databinding.RecommendedTitlesBinding;
import titledetail.databinding.ClickableTitleBindingImpl;
import titledetail.databinding.BannerBindingImpl;
import titledetail.databinding.TitleHeaderBindingImpl;
import titledetail.databinding.EpisodeItemBinding;
import titledetail.databinding.TitleToolbarBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are case numbers 1 to 11; a missing key reads as 0,
     * which getDataBinder treats as a layout it does not handle.
     */
    public static final SparseIntArray layoutIds;

    static {
        // Initial capacity 11 matches the number of entries put below, so the array doesn't grow
        // during setup.
        SparseIntArray sparseIntArray = new SparseIntArray(11);
        layoutIds = sparseIntArray;
        sparseIntArray.put(LayoutResources.fragment_title_detail, 1);
        layoutIds.put(LayoutResources.fragment_title_detail_bottom_sheet_dialog, 2);
        layoutIds.put(LayoutResources.fragment_title_detail_episode_list, 3);
        layoutIds.put(LayoutResources.fragment_title_detail_suspended_episode, 4);
        layoutIds.put(LayoutResources.fragment_title_recommendation_bottom_sheet_dialog, 5);
        layoutIds.put(LayoutResources.item_title_detail_bottom_suspended_episode, 6);
        layoutIds.put(LayoutResources.item_title_detail_genre, 7);
        layoutIds.put(LayoutResources.item_title_detail_list, 8);
        layoutIds.put(LayoutResources.item_title_detail_suspended_episode_list, 9);
        layoutIds.put(LayoutResources.layout_title_detail_info, 10);
        layoutIds.put(LayoutResources.toolbar_title_detail, 11);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Zero for any layout not put in the table, so an unknown layout returns null here instead
        // of throwing.
        int i2 = layoutIds.get(i);
        if (i2 <= 0) {
            return null;
        }
        // The root tag tells which layout variant the view was inflated from; an untagged root
        // fails with RuntimeException even for a known layout.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For example, LayoutResources.item_title_detail_genre maps to 7, so a view tagged
        // "layout/item_title_detail_genre_0" gets a BannerBindingImpl.
        switch (i2) {
            case 1:
                if ("layout/fragment_title_detail_0".equals(tag)) {
                    return new TitleDetailReadingBinding(dataBindingComponent, view);
                }
                // A tag naming another layout or variant throws IllegalArgumentException with the
                // received tag. For example, a root tagged "layout/item_title_detail_list_0"
                // passed with the fragment_title_detail id fails here.
                throw new IllegalArgumentException("The tag for fragment_title_detail is invalid. Received: ".concat(String.valueOf(tag)));
            case 2:
                if ("layout/fragment_title_detail_bottom_sheet_dialog_0".equals(tag)) {
                    return new TitleSubtitleBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_title_detail_bottom_sheet_dialog is invalid. Received: ".concat(String.valueOf(tag)));
            case 3:
                if ("layout/fragment_title_detail_episode_list_0".equals(tag)) {
                    return new EpisodeCountBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_title_detail_episode_list is invalid. Received: ".concat(String.valueOf(tag)));
            case 4:
                if ("layout/fragment_title_detail_suspended_episode_0".equals(tag)) {
                    return new ToolbarContainerBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_title_detail_suspended_episode is invalid. Received: ".concat(String.valueOf(tag)));
            case 5:
                if ("layout/fragment_title_recommendation_bottom_sheet_dialog_0".equals(tag)) {
                    return new RecommendedTitlesBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_title_recommendation_bottom_sheet_dialog is invalid. Received: ".concat(String.valueOf(tag)));
            case 6:
                if ("layout/item_title_detail_bottom_suspended_episode_0".equals(tag)) {
                    return new ClickableTitleBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_title_detail_bottom_suspended_episode is invalid. Received: ".concat(String.valueOf(tag)));
            case 7:
                if ("layout/item_title_detail_genre_0".equals(tag)) {
                    return new BannerBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_title_detail_genre is invalid. Received: ".concat(String.valueOf(tag)));
            case 8:
                if ("layout/item_title_detail_list_0".equals(tag)) {
                    return new TitleHeaderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_title_detail_list is invalid. Received: ".concat(String.valueOf(tag)));
            case 9:
                if ("layout/item_title_detail_suspended_episode_list_0".equals(tag)) {
                    return new EpisodeItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_title_detail_suspended_episode_list is invalid. Received: ".concat(String.valueOf(tag)));
            case 10:
                if ("layout/layout_title_detail_info_0".equals(tag)) {
                    return new TitleDetailInfoBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_title_detail_info is invalid. Received: ".concat(String.valueOf(tag)));
            case 11:
                if ("layout/toolbar_title_detail_0".equals(tag)) {
                    return new TitleToolbarBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_title_detail is invalid. Received: ".concat(String.valueOf(tag)));
            // Unreachable with the current table: it holds only values 1 to 11, and values of zero
            // or less have already returned null.
            default:
                return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 5 fits the five mappers added below; a new module dependency needs its own line
        // here.
        ArrayList arrayList = new ArrayList(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
        arrayList.add(new com.gardarix.yonder.feature.download.DataBinderMapperImpl());
        arrayList.add(new com.gardarix.yonder.feature.payment.DataBinderMapperImpl());
        arrayList.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Returns null for an empty array or for a layout absent from the table, before any view
        // is touched.
        if (viewArr.length == 0 || layoutIds.get(i) <= 0) {
            return null;
        }
        // Only the first view's tag is checked; the other views in the array are not inspected.
        if (viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // No layout in this table has a multi-root binding, so even a known layout whose first
        // view is tagged yields null.
        return null;
    }

  /**
   * A null tag is switched as an empty string, which avoids the NullPointerException a switch on a
   * null String throws and falls through to the default 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The root tag "layout/<name>_0" names the layout; 0 means unknown.
    switch (tag == null ? "" : tag) {
      // Each tag maps back to the same layout id that getDataBinder uses as a table key, so the
      // strings here must match the ones compared there.
      case "layout/fragment_title_detail_0": return LayoutResources.fragment_title_detail;
      case "layout/fragment_title_detail_bottom_sheet_dialog_0": return LayoutResources.fragment_title_detail_bottom_sheet_dialog;
      case "layout/fragment_title_detail_episode_list_0": return LayoutResources.fragment_title_detail_episode_list;
      case "layout/fragment_title_detail_suspended_episode_0": return LayoutResources.fragment_title_detail_suspended_episode;
      case "layout/fragment_title_recommendation_bottom_sheet_dialog_0": return LayoutResources.fragment_title_recommendation_bottom_sheet_dialog;
      case "layout/item_title_detail_bottom_suspended_episode_0": return LayoutResources.item_title_detail_bottom_suspended_episode;
      case "layout/item_title_detail_genre_0": return LayoutResources.item_title_detail_genre;
      case "layout/item_title_detail_list_0": return LayoutResources.item_title_detail_list;
      case "layout/item_title_detail_suspended_episode_list_0": return LayoutResources.item_title_detail_suspended_episode_list;
      case "layout/layout_title_detail_info_0": return LayoutResources.layout_title_detail_info;
      case "layout/toolbar_title_detail_0": return LayoutResources.toolbar_title_detail;
      default: return 0;
    }
  }

  /**
   * Returns null for every id; this mapper provides no binding-variable names.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
