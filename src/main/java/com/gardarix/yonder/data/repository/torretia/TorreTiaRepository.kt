/*
 * Declares access to one manual collection, streamed by its collection id.
 */
package com.gardarix.yonder.data.repository.torretia

import kotlinx.coroutines.flow.Flow
import model.ManualCollectionModel

interface TorreTiaRepository {
    fun getTorreTiaList(collectionId: Long): Flow<ManualCollectionModel>
}
