/*
 * Supplies the fragment's arguments Bundle on demand, and throws an IllegalStateException naming
 * the fragment when no arguments were set.
 */
package com.gardarix.yonder.feature.titledetail

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProducer(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val arguments = this.fragment.getArguments()
        if (arguments != null) {
            return arguments
        }
        throw IllegalStateException(StringBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString())
    }
}
