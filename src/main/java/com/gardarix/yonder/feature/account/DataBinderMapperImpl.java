/*
 * Turns this module's 18 layout ids into data binding objects. A static table gives each layout id
 * an index from 1 to 18, and getDataBinder switches on that index, checks that the view's tag is
 * the string expected for that layout, and constructs the matching binding class. Unknown layouts
 * give null, while a known layout with a missing or wrong tag throws. collectDependencies names
 * three further mappers, and getLayoutId goes from a tag string back to a layout id through
 * reflection on R.layout.
 */
package com.gardarix.yonder.feature.account;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;

import bindings.AccountInfoBindingImpl;
import app.databinding.CheckBoxTextBindingImpl;
import app.databinding.CoinInfoBindingImpl;
import app.databinding.EldeLinErrorBinding;
import app.databinding.ConstraintLayoutBindingImpl;
import app.databinding.ErrorStatesBindingImpl;
import app.databinding.HeaderTextBindingImpl;
import app.databinding.PassHistoryBindingImpl;
import app.databinding.PassInfoBindingImpl;
import app.databinding.PriceItemBindingImpl;
import app.databinding.ProgressErrorBindingImpl;
import app.databinding.PromoErrorBindingImpl;
import app.databinding.SingleTextBindingImpl;
import bindings.SpecialCoinTierBindingImpl;
import app.databinding.TextOnlyBindingImpl;
import app.databinding.TextTitleBindingImpl;
import app.databinding.TicketCountBindingImpl;
import app.databinding.UsablePassBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps layout id to switch index; SparseIntArray.get returns 0 for a missing key, so 0 is
     * never used as an index and any value <= 0 means the layout is not this module's.
     */
    public static final SparseIntArray layoutIndexes;

    static {
        // Capacity 18 equals the number of entries below, so the array never grows here.
        SparseIntArray sparseIntArray = new SparseIntArray(18);
        layoutIndexes = sparseIntArray;
        // Each index must equal a case number in getDataBinder; renumbering one side alone makes a
        // layout build the wrong binding class.
        sparseIntArray.put(AccountLayoutIds.fragment_chapter_unlock_history, 1);
        sparseIntArray.put(AccountLayoutIds.fragment_coin_purchase_history, 2);
        sparseIntArray.put(AccountLayoutIds.fragment_coin_shop, 3);
        sparseIntArray.put(AccountLayoutIds.fragment_free_pass_history, 4);
        sparseIntArray.put(AccountLayoutIds.item_account_info, 5);
        sparseIntArray.put(AccountLayoutIds.item_account_menu, 6);
        sparseIntArray.put(AccountLayoutIds.item_chapter_unlock_history, 7);
        sparseIntArray.put(AccountLayoutIds.item_coin_purchase_history, 8);
        sparseIntArray.put(AccountLayoutIds.item_coin_shop_information, 9);
        sparseIntArray.put(AccountLayoutIds.item_coin_shop_information_header, 10);
        sparseIntArray.put(AccountLayoutIds.item_coin_tier, 11);
        sparseIntArray.put(AccountLayoutIds.item_free_pass_history, 12);
        sparseIntArray.put(AccountLayoutIds.item_help_button, 13);
        sparseIntArray.put(AccountLayoutIds.item_promo_coin_check_box, 14);
        sparseIntArray.put(AccountLayoutIds.item_special_coin_tier, 15);
        sparseIntArray.put(AccountLayoutIds.item_specific_title_chapter_unlock_history_header, 16);
        sparseIntArray.put(AccountLayoutIds.item_specific_title_free_pass_history_header, 17);
        sparseIntArray.put(AccountLayoutIds.item_usable_pass_check_box, 18);
    }

    @Override // DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // Example: fragment_coin_shop's id gives index 3 and reaches the tag check; an id absent
        // from the table gives 0 and returns null without reading the tag.
        int layoutIndex = layoutIndexes.get(i);
        if (layoutIndex <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout whose view has no tag is an error, not a miss.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Every case accepts only the exact tag layout/<name>_0 for its layout and otherwise
        // throws IllegalArgumentException naming the layout and the tag it got.
        switch (layoutIndex) {
            case 1:
                if ("layout/fragment_chapter_unlock_history_0".equals(tag)) {
                    // Binding class names do not follow layout names, so read the pairing from
                    // here: fragment_chapter_unlock_history builds ErrorStatesBindingImpl.
                    return new ErrorStatesBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for fragment_chapter_unlock_history is invalid. Received: ", tag));
            case 2:
                if ("layout/fragment_coin_purchase_history_0".equals(tag)) {
                    return new PromoErrorBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for fragment_coin_purchase_history is invalid. Received: ", tag));
            case 3:
                if ("layout/fragment_coin_shop_0".equals(tag)) {
                    // The only binding in this switch without the Impl suffix.
                    return new EldeLinErrorBinding(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for fragment_coin_shop is invalid. Received: ", tag));
            case 4:
                if ("layout/fragment_free_pass_history_0".equals(tag)) {
                    return new ProgressErrorBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for fragment_free_pass_history is invalid. Received: ", tag));
            case 5:
                if ("layout/item_account_info_0".equals(tag)) {
                    return new AccountInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for item_account_info is invalid. Received: ", tag));
            case 6:
                if ("layout/item_account_menu_0".equals(tag)) {
                    // item_account_menu builds TextOnlyBindingImpl; the pairing is by case number,
                    // not by name.
                    return new TextOnlyBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for item_account_menu is invalid. Received: ", tag));
            case 7:
                if ("layout/item_chapter_unlock_history_0".equals(tag)) {
                    return new PassInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for item_chapter_unlock_history is invalid. Received: ", tag));
            case 8:
                if ("layout/item_coin_purchase_history_0".equals(tag)) {
                    return new CoinInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for item_coin_purchase_history is invalid. Received: ", tag));
            case 9:
                if ("layout/item_coin_shop_information_0".equals(tag)) {
                    return new SingleTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for item_coin_shop_information is invalid. Received: ", tag));
            case 10:
                if ("layout/item_coin_shop_information_header_0".equals(tag)) {
                    return new HeaderTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for item_coin_shop_information_header is invalid. Received: ", tag));
            case 11:
                if ("layout/item_coin_tier_0".equals(tag)) {
                    // item_coin_tier builds PriceItemBindingImpl, while item_special_coin_tier at
                    // index 15 builds SpecialCoinTierBindingImpl.
                    return new PriceItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for item_coin_tier is invalid. Received: ", tag));
            case 12:
                if ("layout/item_free_pass_history_0".equals(tag)) {
                    return new PassHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for item_free_pass_history is invalid. Received: ", tag));
            case 13:
                if ("layout/item_help_button_0".equals(tag)) {
                    return new ConstraintLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for item_help_button is invalid. Received: ", tag));
            case 14:
                if ("layout/item_promo_coin_check_box_0".equals(tag)) {
                    return new CheckBoxTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for item_promo_coin_check_box is invalid. Received: ", tag));
            case 15:
                if ("layout/item_special_coin_tier_0".equals(tag)) {
                    // SpecialCoinTierBindingImpl and AccountInfoBindingImpl come from the bindings
                    // package; the other sixteen come from app.databinding.
                    return new SpecialCoinTierBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for item_special_coin_tier is invalid. Received: ", tag));
            case 16:
                if ("layout/item_specific_title_chapter_unlock_history_header_0".equals(tag)) {
                    return new TextTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for item_specific_title_chapter_unlock_history_header is invalid. Received: ", tag));
            case 17:
                if ("layout/item_specific_title_free_pass_history_header_0".equals(tag)) {
                    return new TicketCountBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for item_specific_title_free_pass_history_header is invalid. Received: ", tag));
            case 18:
                if ("layout/item_usable_pass_check_box_0".equals(tag)) {
                    return new UsablePassBindingImpl(component, view);
                }
                throw new IllegalArgumentException(androidx.compose.animation.a_2.c("The tag for item_usable_pass_check_box is invalid. Received: ", tag));
            default:
                // Reached only by an index outside 1 to 18, which the static table never stores.
                return null;
        }
    }

    @Override // DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        // Returns null for an empty array, an unknown layout or a tagged first view; it throws
        // only when a known layout's first view has no tag, and it never builds a binding.
        if (views.length == 0 || layoutIndexes.get(i) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added: the base adapters mapper, then the common
        // and navigation feature mappers, in that order.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.gardarix.yonder.feature.common.DataBinderMapperImpl());
        arrayList.add(new com.gardarix.yonder.navigation.DataBinderMapperImpl());
        return arrayList;
    }

  /**
   * Goes from a tag to a layout id, the reverse of getDataBinder's lookup; a null or malformed tag
   * returns 0 without throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    // A tag reads "layout/<name>_0": the id of that layout when it is one of this module's, else 0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
    try {
      // Example: layout/item_coin_tier_0 is 23 characters, so substring(7, 21) yields
      // item_coin_tier, and getInt(null) reads that static field of R.layout. The shortest
      // accepted tag, layout/_0, gives an empty name and falls into the catch.
      int layoutId = com.gardarix.yonder.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // The id is returned only if the table knows it; the table's keys come from AccountLayoutIds
      // while this reads R.layout, so the two must hold equal values for a tag to match.
      return layoutIndexes.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Always null: this mapper translates no binding variable ids to names.
    return null;
  }
}
