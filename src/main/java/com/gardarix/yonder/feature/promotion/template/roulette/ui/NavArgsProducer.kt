/*
 * Supplies the fragment's arguments lazily and throws IllegalStateException if they are null when
 * called.
 */
package com.gardarix.yonder.feature.promotion.template.roulette.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

internal inline fun Fragment.navArgsProducer(): () -> Bundle = {
    arguments
        ?: throw IllegalStateException("Fragment $this has null arguments")
}
