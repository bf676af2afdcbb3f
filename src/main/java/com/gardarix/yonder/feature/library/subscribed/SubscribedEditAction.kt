/*
 * Edit-screen actions: opening an item by title id, and a delete's failure or its deleted ids.
 */
package com.gardarix.yonder.feature.library.subscribed

sealed class SubscribedEditAction {
    data class ClickEditItem(val titleId: Long) : SubscribedEditAction()

    data class DeleteError(val throwable: Throwable) : SubscribedEditAction()

    data class DeleteSuccess(val deletedItems: List<Long>) : SubscribedEditAction()
}
