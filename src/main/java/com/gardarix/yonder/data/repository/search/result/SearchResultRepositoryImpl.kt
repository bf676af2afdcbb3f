/*
 * Builds a paged search for a single search word, along with a flow of the result's total count. A
 * MutableStateFlow holds the paging source currently in use. The pager's factory reuses that
 * source until it is invalidated, then creates and publishes a new one, and the count flow follows
 * it.
 */
package com.gardarix.yonder.data.repository.search.result

import androidx.paging.Pager
import androidx.paging.PagingConfig
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import network.api.DisplayApiService
import com.gardarix.yonder.data.datasource.search.result.SearchResultPagingSource
import app.content.source.SourceFactory
import app.search.PagedSearchResult

class SearchResultRepositoryImpl(
    private val searchResultApi: DisplayApiService,
) : SourceFactory {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun createSource(searchWord: String): PagedSearchResult {
        // The first source is created eagerly, so the count flow has a source before paging
        // starts.
        val pagingSource = MutableStateFlow(SearchResultPagingSource(searchResultApi, searchWord))

        val pager = Pager(
            config = PagingConfig(
                pageSize = 25,
                prefetchDistance = 25,
            ),
            pagingSourceFactory = {
                pagingSource.value.takeUnless { it.invalid }
                    ?: SearchResultPagingSource(searchResultApi, searchWord).also { pagingSource.value = it }
            },
        )

        // flatMapLatest drops the old source's count after a replacement, and filterNotNull hides
        // counts that are still null.
        return PagedSearchResult(pagingSource = pager, totalCount = pagingSource.flatMapLatest { it.totalCountFlow }.filterNotNull())
    }
}
