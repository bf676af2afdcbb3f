/*
 * Produces a ViewModelStore on every invoke by handing the held fragment and a label string to
 * n_2.b. The class keeps no other state.
 */
package com.gardarix.yonder.feature.account.eldelin

import androidx.appcompat.widget.n_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityStoreLambda(private val fragment: Fragment) :
    Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        n_2.b(
            fragment,
            "requireActivity().viewModelStore",
        )
}
