/*
 * Maps this module's layout resource ids to the binding classes built for inflated views. A static
 * table filled when the class loads turns each known layout resource into an internal number from
 * 1 to 23. getDataBinder(View) looks that number up, requires the root view's tag to equal the
 * matching "layout/<name>_0" literal, and then constructs the binding for that case. Layouts not
 * in the table fall through to null. collectDependencies lists the mappers of the library and of
 * other modules so their layouts can be resolved as well.
 */
package com.gardarix.yonder.feature.promotion;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.animation.a_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.promotion.LayoutRes;

import databinding.ItemPromotionTemplateNoticeListBinding;
import databinding.RouletteBinding2;
import databinding.ErrorStateBinding;
import databinding.ListErrorBinding;
import databinding.DotBinding;
import databinding.RedeemFormBinding;
import databinding.SpacerBinding;
import databinding.ContainerBinding;
import databinding.TorreTiaBinding;
import databinding.TermsDescriptionBindingImpl;
import databinding.ImageTextBindingImpl;
import databinding.PromotionSubtitleBindingImpl;
import databinding.TitleBindingImpl;
import databinding.TextPairBindingImpl;
import databinding.EmptyBindingImpl;
import databinding.MissionProgressBinding;
import databinding.DotTextBindingImpl;
import databinding.ItemPromotionRouletteNoticeListBinding;
import databinding.BannerBinding;
import databinding.TitleBinding;
import databinding.CountdownDealListItemBindingImpl;

/**
 * The data-binding library calls this with the layout resource id it inflated; a null result means
 * the layout is not one of this module's.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id and valued by the case number used in getDataBinder's switch; a
     * missing key reads back as 0, which is why the numbering starts at 1.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The initial capacity of 23 equals the number of entries put below, so filling the array
        // needs no growth.
        SparseIntArray sparseIntArray = new SparseIntArray(23);
        layoutIds = sparseIntArray;
        // Each number here must match the case with the same number in getDataBinder. Adding a
        // layout means adding both a put here and a case there.
        sparseIntArray.put(LayoutRes.fragment_manual_collection, 1);
        sparseIntArray.put(LayoutRes.fragment_promotion_normal, 2);
        sparseIntArray.put(LayoutRes.fragment_promotion_roulette, 3);
        sparseIntArray.put(LayoutRes.fragment_redeem, 4);
        sparseIntArray.put(LayoutRes.item_countdown_deal_list_header, 5);
        sparseIntArray.put(LayoutRes.item_countdown_deal_list_item, 6);
        sparseIntArray.put(LayoutRes.item_manual_collection_banner, 7);
        sparseIntArray.put(LayoutRes.item_manual_collection_topic_name, 8);
        sparseIntArray.put(LayoutRes.item_manual_collection_topic_title, 9);
        sparseIntArray.put(LayoutRes.item_promotion_component_padding, 10);
        sparseIntArray.put(LayoutRes.item_promotion_mission, 11);
        sparseIntArray.put(LayoutRes.item_promotion_roulette_notice, 12);
        sparseIntArray.put(LayoutRes.item_promotion_roulette_notice_list, 13);
        sparseIntArray.put(LayoutRes.item_promotion_template_banner, 14);
        sparseIntArray.put(LayoutRes.item_promotion_template_notice, 15);
        sparseIntArray.put(LayoutRes.item_promotion_template_notice_list, 16);
        sparseIntArray.put(LayoutRes.item_promotion_template_roulette, 17);
        sparseIntArray.put(LayoutRes.item_promotion_template_terms_description, 18);
        sparseIntArray.put(LayoutRes.item_promotion_template_title_cell_item, 19);
        sparseIntArray.put(LayoutRes.item_promotion_template_title_space, 20);
        sparseIntArray.put(LayoutRes.item_promotion_terms, 21);
        sparseIntArray.put(LayoutRes.item_promotion_title, 22);
        sparseIntArray.put(LayoutRes.item_promotion_title_list_item, 23);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Builds a new list of four mappers on every call: the library's base adapters mapper and
        // the common, login and navigation modules' mappers.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
        arrayList.add(new com.gardarix.yonder.feature.login.DataBinderMapperImpl());
        arrayList.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: for LayoutRes.item_promotion_mission the table gives 11, so case 11 runs. For a
        // layout id that is not put in the static block, get returns 0 and the method ends at
        // return null.
        int internalId = layoutIds.get(layoutId);
        if (internalId > 0) {
            // The tag records which layout file the view came from. A view with no tag at all
            // throws a RuntimeException before any case is tried.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case calls equals on the string literal, so a tag that is not a String simply
            // fails the comparison and reaches the IllegalArgumentException.
            switch (internalId) {
                // Cases 1 and 3 both build ListErrorBinding, so two different layouts share one
                // binding class.
                case 1:
                    if ("layout/fragment_manual_collection_0".equals(tag)) {
                        return new ListErrorBinding(component, view);
                    }
                    // Reached when the id matched but the tag differs from the expected literal,
                    // for example "layout/fragment_manual_collection_1". The message is formed
                    // from the layout's text and the received tag.
                    throw new IllegalArgumentException(a_2.c("The tag for fragment_manual_collection is invalid. Received: ", tag));
                case 2:
                    if ("layout/fragment_promotion_normal_0".equals(tag)) {
                        return new ErrorStateBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for fragment_promotion_normal is invalid. Received: ", tag));
                case 3:
                    if ("layout/fragment_promotion_roulette_0".equals(tag)) {
                        return new ListErrorBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for fragment_promotion_roulette is invalid. Received: ", tag));
                case 4:
                    if ("layout/fragment_redeem_0".equals(tag)) {
                        return new RedeemFormBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for fragment_redeem is invalid. Received: ", tag));
                case 5:
                    if ("layout/item_countdown_deal_list_header_0".equals(tag)) {
                        return new ContainerBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_countdown_deal_list_header is invalid. Received: ", tag));
                case 6:
                    if ("layout/item_countdown_deal_list_item_0".equals(tag)) {
                        return new CountdownDealListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_countdown_deal_list_item is invalid. Received: ", tag));
                case 7:
                    if ("layout/item_manual_collection_banner_0".equals(tag)) {
                        return new ImageTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_manual_collection_banner is invalid. Received: ", tag));
                case 8:
                    if ("layout/item_manual_collection_topic_name_0".equals(tag)) {
                        return new TextPairBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_manual_collection_topic_name is invalid. Received: ", tag));
                case 9:
                    if ("layout/item_manual_collection_topic_title_0".equals(tag)) {
                        return new TorreTiaBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_manual_collection_topic_title is invalid. Received: ", tag));
                case 10:
                    if ("layout/item_promotion_component_padding_0".equals(tag)) {
                        return new EmptyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_promotion_component_padding is invalid. Received: ", tag));
                case 11:
                    if ("layout/item_promotion_mission_0".equals(tag)) {
                        return new MissionProgressBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_promotion_mission is invalid. Received: ", tag));
                case 12:
                    if ("layout/item_promotion_roulette_notice_0".equals(tag)) {
                        return new DotTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_promotion_roulette_notice is invalid. Received: ", tag));
                case 13:
                    if ("layout/item_promotion_roulette_notice_list_0".equals(tag)) {
                        return new ItemPromotionRouletteNoticeListBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_promotion_roulette_notice_list is invalid. Received: ", tag));
                case 14:
                    if ("layout/item_promotion_template_banner_0".equals(tag)) {
                        return new BannerBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_promotion_template_banner is invalid. Received: ", tag));
                case 15:
                    if ("layout/item_promotion_template_notice_0".equals(tag)) {
                        return new DotBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_promotion_template_notice is invalid. Received: ", tag));
                case 16:
                    if ("layout/item_promotion_template_notice_list_0".equals(tag)) {
                        return new ItemPromotionTemplateNoticeListBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_promotion_template_notice_list is invalid. Received: ", tag));
                case 17:
                    if ("layout/item_promotion_template_roulette_0".equals(tag)) {
                        return new RouletteBinding2(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_promotion_template_roulette is invalid. Received: ", tag));
                // Cases 15 and 18 both build DotBinding for two different layouts.
                case 18:
                    if ("layout/item_promotion_template_terms_description_0".equals(tag)) {
                        return new DotBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_promotion_template_terms_description is invalid. Received: ", tag));
                case 19:
                    if ("layout/item_promotion_template_title_cell_item_0".equals(tag)) {
                        return new TitleBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_promotion_template_title_cell_item is invalid. Received: ", tag));
                case 20:
                    if ("layout/item_promotion_template_title_space_0".equals(tag)) {
                        return new SpacerBinding(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_promotion_template_title_space is invalid. Received: ", tag));
                case 21:
                    if ("layout/item_promotion_terms_0".equals(tag)) {
                        return new TermsDescriptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_promotion_terms is invalid. Received: ", tag));
                case 22:
                    if ("layout/item_promotion_title_0".equals(tag)) {
                        return new PromotionSubtitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_promotion_title is invalid. Received: ", tag));
                case 23:
                    if ("layout/item_promotion_title_list_item_0".equals(tag)) {
                        return new TitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(a_2.c("The tag for item_promotion_title_list_item is invalid. Received: ", tag));
            }
        }
        // Only reached when get returned 0 for an id absent from layoutIds, skipping the whole
        // block.
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For an array of root views, this overload only checks that the first view carries a tag
        // when the layout id is known. An empty array skips the check entirely.
        if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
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
