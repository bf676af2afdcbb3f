/*
 * Fixed layout ids in ascending order; DataBinderMapperImpl keys its layoutIdToType map on all
 * six, giving them codes 1 to 6 in this order.
 */
package com.gardarix.yonder.feature.search;

/**
* The layout ids of the search module.
*/
public final class SearchLayoutIds {
  public static final int fragment_search = 2131558543;

  public static final int fragment_search_result = 2131558544;

  public static final int fragment_search_word = 2131558545;

  public static final int item_search_result = 2131558613;

  public static final int item_search_word = 2131558614;

  public static final int item_search_word_header = 2131558615;
}
