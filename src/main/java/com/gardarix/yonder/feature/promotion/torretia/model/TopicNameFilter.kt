/*
 * Predicate that is true only for TorreTiaItem.TopicName values and false for anything else,
 * including null.
 */
package com.gardarix.yonder.feature.promotion.torretia.model

import app.torretia.TorreTiaItem

object TopicNameFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = item is TorreTiaItem.TopicName
}
