package androidx.compose.ui.graphics

/**
 * Holds the settings store the notification use cases read; callers cast [a] to the store they
 * need.
 */
class y_2(@JvmField val a: Any)
