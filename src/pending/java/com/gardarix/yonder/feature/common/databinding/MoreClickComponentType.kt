/*
 * Supplies the see-more click event properties as a single "component_type" entry read from the
 * header, whose value may be null.
 */
package com.gardarix.yonder.feature.common.databinding

import component.ComponentHeader

/** 컴포넌트의 타입을 Map 타입으로 반환 합니다. */
internal class MoreClickComponentType(private val componentHeader: ComponentHeader) : () -> Map<String, Any?> {
    override fun invoke(): Map<String, Any?> {
        val componentType: String? = componentHeader.componentType

        return mapOf(
            "component_type" to componentType,
        )
    }
}
