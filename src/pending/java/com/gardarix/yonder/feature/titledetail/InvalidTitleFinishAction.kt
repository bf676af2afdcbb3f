/*
 * Finishes the hosting activity when invoked, and does nothing if the fragment is detached.
 */
package com.gardarix.yonder.feature.titledetail

internal class InvalidTitleFinishAction(
    private val fragment: TitleDetailFragment
) : () -> Unit by {
    fragment.activity?.finish()
}
