/*
 * A callable object: invoking an instance clears the search word repository and suspends until
 * that returns.
 */
package preference

import com.gardarix.yonder.data.repository.search.word.SearchWordRepositoryImpl

/** Deletes every stored search word: the search word screen's "delete all". */
class DataStoreHolder(private val repository: SearchWordRepositoryImpl) {
    suspend operator fun invoke() {
        repository.clear()
    }
}
