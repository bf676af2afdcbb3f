/*
 * Supplies the fixed event type string "add_attribute" as a no-argument function.
 */
package com.gardarix.yonder.feature.viewer

object AddAttributeKeyProvider : () -> String {
    override fun invoke(): String = "add_attribute"
}
