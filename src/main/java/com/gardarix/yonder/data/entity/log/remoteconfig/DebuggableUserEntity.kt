/*
 * Decodes one debuggable-user id and wraps it unchanged in a UserTag.
 */
package com.gardarix.yonder.data.entity.log.remoteconfig

import kotlinx.serialization.Serializable
import user.UserTag

/** One entry of the remote configuration's "debuggable_users" list. */
@Serializable
data class DebuggableUserEntity(
    val id: String,
) {
    fun toUserTag(): UserTag = UserTag(id)
}
