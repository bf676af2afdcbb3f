/*
 * Pairs a pager of search result items with a total-count flow.
 */
package app.search

import androidx.paging.Pager as i0_2
import kotlinx.coroutines.flow.Flow as e_2

class PagedSearchResult(
    val pagingSource: i0_2<Int, SearchResultItemData>,
    val totalCount: e_2<Long>
)
