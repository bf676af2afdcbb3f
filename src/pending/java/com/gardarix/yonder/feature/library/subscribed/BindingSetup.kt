/*
 * Attaches the fragment's view lifecycle owner and view model to its data binding, so bound
 * expressions can read the view model and follow lifecycle-aware data.
 */
package com.gardarix.yonder.feature.library.subscribed

import app.library.binding.SubscribedBinding
import kotlinx.coroutines.CoroutineScope

internal class BindingSetup(
    private val subscribedFragment: SubscribedFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding: SubscribedBinding = subscribedFragment.binding
        binding.lifecycleOwner = subscribedFragment.viewLifecycleOwner
        binding.viewModel = subscribedFragment.subscribedViewModel
    }
}
