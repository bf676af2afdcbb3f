/*
 * Supplies the fixed event name logged for a promotion click.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

internal object EventNameLambda : () -> String {

    override fun invoke(): String {
        return "promotion_get_click"
    }
}
