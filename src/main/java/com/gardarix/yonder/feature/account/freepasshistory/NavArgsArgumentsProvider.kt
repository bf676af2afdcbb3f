/*
 * Supplies the fragment's arguments Bundle on demand; a fragment with null arguments makes every
 * call throw IllegalStateException.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import android.os.Bundle
import androidx.fragment.app.Fragment

// Arguments producer for navArgs()
internal class NavArgsArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        val existingArgs = fragment.arguments
        return existingArgs ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
