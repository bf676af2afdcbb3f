/*
 * Activity that inflates the countdown deal list layout through data binding and passes the
 * layout's toolbar to setToolbar.
 */
package com.gardarix.yonder.feature.countdowndeal

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import databinding.ActivityCountdownDealListBinding

class CountdownDealListActivity : com.gardarix.yonder.feature.countdowndeal.Hilt_CountdownDealListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityCountdownDealListBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_countdown_deal_list)
        setToolbar(binding.toolbar)
    }
}
