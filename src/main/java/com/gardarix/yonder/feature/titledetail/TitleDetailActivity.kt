/*
 * Shows the payment fragment in this activity's layout on first creation, and turns any later
 * intent delivered to this instance into a deep-link dispatch followed by closing the activity.
 */
package com.gardarix.yonder.feature.titledetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.gardarix.yonder.feature.common.utils.handleDeepLink
import com.gardarix.yonder.feature.payment.ui.PaymentFragment
import com.gardarix.yonder.feature.titledetail.databinding.ActivityTitleDetailBinding

class TitleDetailActivity : TitleDetailActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityTitleDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Skipped on recreation, because the fragment manager restores the fragment that was
        // already added; showing it again would add a duplicate.
        if (savedInstanceState == null) {
            PaymentFragment.Launcher.show(supportFragmentManager)
        }

        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent != null && intent.data != null) {
            intent.data?.let {
                handleDeepLink(it, false)
            }
        }
        // Runs whether or not the intent carried a URI.
        finish()
    }
}
