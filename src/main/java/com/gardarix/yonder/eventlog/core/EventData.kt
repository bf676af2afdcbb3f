/*
 * Holds a named, typed event with its parameters; each builder setter runs the lambda it is given
 * right away and stores the result, and fields that are never set keep their defaults.
 */
package com.gardarix.yonder.eventlog.core

class EventData(
    val name: String,
    val type: String,
    val params: Map<String, Any>,
) {
    class Builder {
        var name: String = ""
        var type: String = ""
        var params: Map<String, Any> = emptyMap()

        fun setName(name: () -> String) {
            this.name = name.invoke()
        }

        fun setParams(param: () -> Map<String, Any>) {
            params = param.invoke()
        }

        fun setType(type: () -> String) {
            this.type = type.invoke()
        }
    }
}
