/*
 * The one-argument execute returns what the base class's invoke wraps in a DataResult, while the
 * overriding execute ignores the user and passes the search word straight to the source factory.
 */
package usecase

import app.content.source.SourceFactory
import app.search.PagedSearchResult
import auth.model.AuthUser
import com.gardarix.yonder.domain.core.SuspendableUseCase
import com.gardarix.yonder.domain.model.DataResult

/** Searches titles by a word; the result pages are loaded by the source the factory creates. */
class SearchUseCase(
    private val sourceFactory: SourceFactory,
) : SuspendableUseCase<String, PagedSearchResult>() {
    suspend fun execute(searchWord: String): DataResult<PagedSearchResult> = invoke(searchWord)

    override suspend fun execute(user: AuthUser, param: String): PagedSearchResult =
        sourceFactory.createSource(param)
}
