package util

/** The log tag of the calling class: its simple name. */
fun Any.logTag(): String = javaClass.simpleName
