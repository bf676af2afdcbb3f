/*
 * Returns a lambda that yields the receiving fragment itself.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import androidx.fragment.app.Fragment

internal inline fun Fragment.fragmentProducer(): () -> Fragment = { this }
