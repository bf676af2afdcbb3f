/*
 * Shows a dialog that displays a daily-unlock info model through data binding and closes when its
 * close button is tapped. The dialog registers itself as a lifecycle observer on construction, but
 * all of its lifecycle callbacks do nothing.
 */
package com.gardarix.yonder.feature.titledetail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import binding.setContentBinding
import dailyunlock.DailyUnlockInfoModel
import databinding.DailyUnlockInfoBinding

class DailyUnlockInfoDialog(
    context: Context,
    lifecycle: Lifecycle,
    private val dailyUnlockInfo: DailyUnlockInfoModel,
) : Dialog(context), DefaultLifecycleObserver {

    private lateinit var binding: DailyUnlockInfoBinding

    init {
        // This runs in init, so the observer is registered before the dialog is ever shown.
        lifecycle.addObserver(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // This must run before the next two lines, because reading the lateinit binding before it
        // is assigned throws.
        binding = setContentBinding(this, R.layout.dialog_daily_unlock_info)
        binding.model = dailyUnlockInfo
        binding.closeButton.setOnClickListener { dismiss() }
    }

    /**
     * Every observed lifecycle event is ignored.
     */
    override fun onCreate(owner: LifecycleOwner) = Unit
    override fun onStart(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) = Unit
    override fun onDestroy(owner: LifecycleOwner) = Unit
    override fun onPause(owner: LifecycleOwner) = Unit
    override fun onResume(owner: LifecycleOwner) = Unit

    companion object {
        private val DEFAULT_VALUE: Int = 0
    }
}
