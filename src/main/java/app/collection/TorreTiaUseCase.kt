/*
 * Returns the repository's flow for one collection: executeFlow passes the id from the given
 * parameter to getTorreTiaList and does not use the user.
 */
package app.collection

import auth.model.AuthUser
import com.gardarix.yonder.data.repository.torretia.TorreTiaRepositoryImpl
import com.gardarix.yonder.domain.core.FlowUseCase
import com.gardarix.yonder.data.repository.torretia.TorreTiaRepository as CollectionRepository
import model.ManualCollectionModel

class TorreTiaUseCase(repository: TorreTiaRepositoryImpl) : FlowUseCase<TorreTiaUseCase.CollectionId?, ManualCollectionModel>() {
    val repository: CollectionRepository = repository

    data class CollectionId(val id: Long)

    /**
     * A null param throws NullPointerException from the !! before the repository is called.
     */
    override fun executeFlow(user: AuthUser, param: CollectionId?) = repository.getTorreTiaList(param!!.id)
}
