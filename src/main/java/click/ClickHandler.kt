/*
 * Declared as a fun interface, so a Kotlin lambda can serve as the handler.
 */
package click

/**
 * A click that a layout binds to a view (`android:onThrottleClick`).
 */
fun interface ClickHandler {
    fun onClick()
}
