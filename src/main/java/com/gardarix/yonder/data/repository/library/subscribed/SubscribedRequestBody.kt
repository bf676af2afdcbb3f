/*
 * A serializable body that carries one or more per-title subscription entries in one request.
 */
package com.gardarix.yonder.data.repository.library.subscribed

import kotlinx.serialization.Serializable

@Serializable
data class SubscribedRequestBody(val titleList: List<TitleSubscribedRequest>)
