/*
 * Wraps the home screen's list of title sections, kept in order.
 */
package com.gardarix.yonder.data.entity.home

import kotlinx.serialization.Serializable

@Serializable
data class HomeDataEntity(
    val components: List<HomeTitleSectionEntity>
)
