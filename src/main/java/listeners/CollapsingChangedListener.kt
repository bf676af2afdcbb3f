/*
 * Single-method callback that takes true when collapsed and false when expanded.
 */
package listeners

/**
 * Told when a collapsing scroll view switches between collapsed and expanded.
 */
fun interface CollapsingChangedListener {
    fun onCollapsingChanged(collapsed: Boolean)
}
