/*
 * Collects onboarding submission results. Every emission sets the fragment's loading indicator. On
 * success it posts a fragment result and leaves onboarding. Errors are only logged, and the screen
 * stays open.
 */
package com.gardarix.yonder.feature.onboarding

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.gardarix.yonder.domain.model.DataResult
import kotlinx.coroutines.flow.FlowCollector
import lj.Logger

class OnBoardingEventCollector<in T>(
    private val fragment: OnBoardingFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: every emitted value must be a DataResult, or a ClassCastException is
        // thrown.
        val result = value as DataResult<*>
        fragment.binding.setLoading(result == DataResult.Loading)

        when (result) {
            is DataResult.Success<*> -> {
                // The bundle is empty, so listeners on this key learn only that onboarding
                // completed. The result is set before the back stack is popped.
                fragment.setFragmentResult("key_request_onBoarding", Bundle())
                fragment.findNavController().popBackStack()
            }

            is DataResult.Error -> Logger.e(result.throwable)
            is DataResult.Loading -> Unit
        }
    }
}
