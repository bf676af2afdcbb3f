/*
 * Supplies the host activity's default view model factory; calling it before the fragment is
 * attached throws, because requireActivity is used.
 */
package com.gardarix.yonder.feature.library.subscribed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
