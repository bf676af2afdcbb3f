/*
 * On every invoke, hands the lazy owner delegate and a label string to a_2.i and returns the
 * ViewModelStore that call yields.
 */
package com.gardarix.yonder.feature.account.eldelin

import android.support.v4.media.session.a_2
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OwnerStoreLambda(private val ownerDelegate: Lazy<*>) :
    Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        a_2.i(
            ownerDelegate,
            "owner.viewModelStore",
        )
}
