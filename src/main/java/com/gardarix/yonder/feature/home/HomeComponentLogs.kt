/*
 * Sends home-screen tap events through logView to EventReceiverGroups.ga4AndWstatReceivers: one
 * event for a tap on a component and one for a tap on a title inside it. Both build maps whose
 * values are all strings, turning absent ids and orders into empty strings. The two wrapper
 * functions only rename or reshape their arguments.
 */
package com.gardarix.yonder.feature.home

import android.view.View
import com.gardarix.yonder.eventlog.core.logView
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.uistate.BenefitState
import com.gardarix.yonder.feature.common.uistate.FreeBenefitItem

/**
 * Logs a tap on a home component itself (its header or container), with the component's
 * 1-based order on the home screen.
 */
fun View.logClick(component: FreeBenefitItem, componentOrder: String) {
    logView {
        event {
            setName { "home_component_click" }
            setParams {
                // A null componentId becomes an empty string, never the text "null".
                mapOf(
                    "component_type" to component.type,
                    "component_id" to component.componentId?.toString().orEmpty(),
                    "component_title" to component.title,
                    "component_order" to componentOrder,
                )
            }
        }
        addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
    }
}

/**
 * Sends the same event as logClick, under another name.
 */
fun View.logComponentClick(component: FreeBenefitItem, componentOrder: String) = logClick(component, componentOrder)

/**
 * Logs a tap on one title of a home component; index is its 1-based position in the component
 * and entityId the component's id, when known.
 */
fun View.logItemClick(item: BenefitState, entityId: Long?, index: String, componentOrder: String?) {
    logView {
        event {
            setName { "home_component_title_click" }
            setParams {
                // Here component_type is the item's label, and a null entityId or componentOrder
                // becomes an empty string.
                mapOf(
                    "title_id" to item.titleId.toString(),
                    "title_name" to item.titleName,
                    "component_type" to item.label,
                    "component_id" to entityId?.toString().orEmpty(),
                    "component_order" to componentOrder.orEmpty(),
                    "position_in_component" to index,
                )
            }
        }
        addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
    }
}

/**
 * Takes the id from the container, so a null container sends an empty component_id.
 */
fun logComponentItemClick(
    componentView: View,
    uiState: BenefitState,
    containerUiState: FreeBenefitItem?,
    positionInComponent: String,
    componentOrder: String?,
) = componentView.logItemClick(uiState, containerUiState?.componentId, positionInComponent, componentOrder)
