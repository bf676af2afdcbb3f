/*
 * Supplies DAY as the date format type that setDateFormat uses when a binding passes none.
 */
package com.gardarix.yonder.feature.common.databinding

import com.gardarix.yonder.feature.common.utils.DateFormatType

object DateFormatDefault : () -> DateFormatType {
    override fun invoke(): DateFormatType {
        return DateFormatType.DAY
    }
}
