/*
 * Resolves layout ids to the viewer module's data binding classes. A static table turns each known
 * layout id into a case number from 1 to 18. getDataBinder checks the root view's tag against the
 * expected "layout/<name>_0" string and builds the matching binding. getLayoutId goes the other
 * way, from a tag to a layout id, by reflection over ViewerLayoutIds. Layouts missing from the
 * table yield null or 0, and collectDependencies supplies mappers for the other modules.
 */
package com.gardarix.yonder.feature.viewer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.viewer.binding.CoachMarkBinding;
import app.viewer.binding.EPubViewerBinding;
import app.viewer.binding.EpisodeListBinding;
import app.viewer.binding.ErrorCoverLayoutBinding;
import app.viewer.binding.FragmentContainerBinding;
import app.viewer.binding.FragmentViewerSettingFontFamilyComponentBinding;
import app.viewer.binding.FragmentViewerSettingPagingVolumeKeyStatusBarComponentBinding;
import app.viewer.binding.FragmentViewerSettingViewTypeComponentBinding;
import app.viewer.binding.ViewerSettingBinding;
import app.viewer.binding.ProgressBarBinding;
import app.viewer.binding.ProgressNextBinding;
import app.viewer.binding.RecyclerBinding;
import app.viewer.binding.ViewerCenterLineBinding;
import app.viewer.binding.ViewerEndBinding2;
import app.viewer.binding.ViewerLayoutBinding;
import app.viewer.binding.ViewerSettingBinding2;
import app.viewer.binding.ViewerSettingsBinding;
import app.viewer.binding.ViewerTextBinding;
import app.viewer.binding.ViewerThemeBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to a case number. SparseIntArray.get returns 0 for a missing key, which is
   * why lookups test id > 0 and why numbering starts at 1. The initial capacity of 18 matches the
   * entries put below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(18);

  static {
    // Each case number must match its case in getDataBinder. If a number changes on one side only,
    // the layout goes to another case, whose tag check then throws IllegalArgumentException.
    layoutIds.put(ViewerLayoutIds.activity_novel_viewer, 1);
    layoutIds.put(ViewerLayoutIds.fragment_coach_mark, 2);
    layoutIds.put(ViewerLayoutIds.fragment_episode_list, 3);
    layoutIds.put(ViewerLayoutIds.fragment_error_layout, 4);
    layoutIds.put(ViewerLayoutIds.fragment_viewer_composite_overlay, 5);
    layoutIds.put(ViewerLayoutIds.fragment_viewer_end_view, 6);
    layoutIds.put(ViewerLayoutIds.fragment_viewer_navigation_bar, 7);
    layoutIds.put(ViewerLayoutIds.fragment_viewer_setting_bright_theme_component, 8);
    layoutIds.put(ViewerLayoutIds.fragment_viewer_setting_container, 9);
    layoutIds.put(ViewerLayoutIds.fragment_viewer_setting_font_family_component, 10);
    layoutIds.put(ViewerLayoutIds.fragment_viewer_setting_paging_volume_key_status_bar_component, 11);
    layoutIds.put(ViewerLayoutIds.fragment_viewer_setting_view_type_component, 12);
    layoutIds.put(ViewerLayoutIds.fragment_viewer_settings_font_line_height_scale_component, 13);
    layoutIds.put(ViewerLayoutIds.fragment_viewer_toolbar, 14);
    layoutIds.put(ViewerLayoutIds.item_episode, 15);
    layoutIds.put(ViewerLayoutIds.layout_end_view_horizental_indicator, 16);
    layoutIds.put(ViewerLayoutIds.layout_end_view_vertical_indicator, 17);
    layoutIds.put(ViewerLayoutIds.layout_viewer_end_view, 18);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table maps to 0 and falls through to the final return null.
    int id = layoutIds.get(layoutId);
    if(id > 0) {
        // Every layout in the table needs a root tag; a missing tag throws RuntimeException before
        // any case runs.
        final Object tag = view.getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only the exact tag for its layout. For example, case 15 (item_episode)
        // needs "layout/item_episode_0" and yields ViewerTextBinding; any other tag throws
        // IllegalArgumentException naming the tag received.
        switch(id) {
          case 1: {
            if ("layout/activity_novel_viewer_0".equals(tag)) {
              return new EPubViewerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_novel_viewer is invalid. Received: " + tag);
          }
          case 2: {
            if ("layout/fragment_coach_mark_0".equals(tag)) {
              return new CoachMarkBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_coach_mark is invalid. Received: " + tag);
          }
          case 3: {
            if ("layout/fragment_episode_list_0".equals(tag)) {
              return new RecyclerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_episode_list is invalid. Received: " + tag);
          }
          case 4: {
            if ("layout/fragment_error_layout_0".equals(tag)) {
              return new ErrorCoverLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_error_layout is invalid. Received: " + tag);
          }
          case 5: {
            if ("layout/fragment_viewer_composite_overlay_0".equals(tag)) {
              return new ViewerLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_viewer_composite_overlay is invalid. Received: " + tag);
          }
          case 6: {
            if ("layout/fragment_viewer_end_view_0".equals(tag)) {
              return new ViewerEndBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_viewer_end_view is invalid. Received: " + tag);
          }
          case 7: {
            if ("layout/fragment_viewer_navigation_bar_0".equals(tag)) {
              return new ViewerSettingBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_viewer_navigation_bar is invalid. Received: " + tag);
          }
          case 8: {
            if ("layout/fragment_viewer_setting_bright_theme_component_0".equals(tag)) {
              return new ViewerThemeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_viewer_setting_bright_theme_component is invalid. Received: " + tag);
          }
          // This layout has two variants sharing one layout id: a "layout-sw600dp/" tag yields
          // ViewerCenterLineBinding and the plain "layout/" tag yields ViewerSettingsBinding.
          case 9: {
            if ("layout-sw600dp/fragment_viewer_setting_container_0".equals(tag)) {
              return new ViewerCenterLineBinding(component, view);
            }
            if ("layout/fragment_viewer_setting_container_0".equals(tag)) {
              return new ViewerSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_viewer_setting_container is invalid. Received: " + tag);
          }
          case 10: {
            if ("layout/fragment_viewer_setting_font_family_component_0".equals(tag)) {
              return new FragmentViewerSettingFontFamilyComponentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_viewer_setting_font_family_component is invalid. Received: " + tag);
          }
          case 11: {
            if ("layout/fragment_viewer_setting_paging_volume_key_status_bar_component_0".equals(tag)) {
              return new FragmentViewerSettingPagingVolumeKeyStatusBarComponentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_viewer_setting_paging_volume_key_status_bar_component is invalid. Received: " + tag);
          }
          case 12: {
            if ("layout/fragment_viewer_setting_view_type_component_0".equals(tag)) {
              return new FragmentViewerSettingViewTypeComponentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_viewer_setting_view_type_component is invalid. Received: " + tag);
          }
          case 13: {
            if ("layout/fragment_viewer_settings_font_line_height_scale_component_0".equals(tag)) {
              return new ViewerSettingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_viewer_settings_font_line_height_scale_component is invalid. Received: " + tag);
          }
          case 14: {
            if ("layout/fragment_viewer_toolbar_0".equals(tag)) {
              return new EpisodeListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_viewer_toolbar is invalid. Received: " + tag);
          }
          case 15: {
            if ("layout/item_episode_0".equals(tag)) {
              return new ViewerTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_episode is invalid. Received: " + tag);
          }
          case 16: {
            if ("layout/layout_end_view_horizental_indicator_0".equals(tag)) {
              return new ProgressNextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_end_view_horizental_indicator is invalid. Received: " + tag);
          }
          case 17: {
            if ("layout/layout_end_view_vertical_indicator_0".equals(tag)) {
              return new ProgressBarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_end_view_vertical_indicator is invalid. Received: " + tag);
          }
          case 18: {
            if ("layout/layout_viewer_end_view_0".equals(tag)) {
              return new FragmentContainerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_viewer_end_view is invalid. Received: " + tag);
          }
        }
    }
    // null tells the caller this mapper has no binding for the layout.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array has no root view to read a tag from, so null is returned at once.
    if(views.length == 0) {
        return null;
    }
    int id = layoutIds.get(layoutId);
    // For a known layout only the first view's tag is checked. No case builds a binding from
    // several views, so the result is null whether or not the layout is known.
    if(id > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call; it holds the mappers of the base adapters library and of
    // the common, payment and navigation modules.
    final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.feature.payment.DataBinderMapperImpl());
    result.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // The tag is "layout/<name>_0"; only this module's layouts (those in layoutIds) resolve here, 0 means unknown.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
    // Prefix and suffix cannot overlap, since "layout/" ends in '/', so a passing tag has at least
    // 9 chars and the substring bounds stay valid. "layout-sw600dp/..." tags fail the prefix test
    // and give 0, even though getDataBinder accepts one.
    try {
      // substring(7, length - 2) strips "layout/" (7 chars) and "_0", so "layout/item_episode_0"
      // becomes "item_episode". The static int field of that name on ViewerLayoutIds is then read
      // with a null receiver.
      int layoutId = ViewerLayoutIds.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // getField sees only public fields, so a name with no matching public field throws
      // NoSuchFieldException, which is turned into 0 here.
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id; this mapper maps no id to a name.
    return null;
  }
}
