package com.gardarix.yonder.feature.home

import android.view.View
import app.home.uistate.Section
import com.gardarix.yonder.feature.common.analytics.logSimpleEvent
import com.gardarix.yonder.feature.common.uistate.FreeBenefitItem

/**
 * Logs a tap on a home component with the component's type and its position on the home screen.
 */
fun View.logClick(component: Any, componentOrder: String) {
    val type = (component as? Section)?.type ?: (component as? FreeBenefitItem)?.type.orEmpty()
    logSimpleEvent(
        eventName = "home_component_click",
        params = mapOf("component_type" to type, "component_order" to componentOrder),
    )
}
