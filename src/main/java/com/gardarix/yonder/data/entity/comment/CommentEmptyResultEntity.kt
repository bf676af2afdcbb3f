/*
 * Serializable class with no properties, so it serializes to an object with no fields.
 */
package com.gardarix.yonder.data.entity.comment

import kotlinx.serialization.Serializable

@Serializable
class CommentEmptyResultEntity
