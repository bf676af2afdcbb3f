/*
 * Loads the titles for the given recommendIds in one suspending call.
 */
package app.contract

import app.model.Title

interface TitleListRepository {
    suspend fun getTitles(recommendIds: List<String>): List<Title>
}
