/*
 * Builds a paged search result for a given query string.
 */
package app.content.source;

import app.search.PagedSearchResult;

public interface SourceFactory {
    PagedSearchResult createSource(String query);
}
