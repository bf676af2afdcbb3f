/*
 * Hosts the settings navigation graph: onCreate inflates the layout, finds the NavHostFragment,
 * attaches a destination listener to its controller and installs the toolbar as the action bar.
 * The toolbar's up button goes to the nav controller first.
 */
package com.gardarix.yonder.feature.setting

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import app.settings.databinding.ActivitySettingBinding

class SettingActivity : SettingActivityBase() {

    /**
     * Both lateinit fields are set in onCreate; reading them earlier throws.
     */
    lateinit var binding: ActivitySettingBinding
    lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, SettingLayoutIds.activity_setting)
        // This lookup must come after setContentView, which adds the host fragment; the cast
        // throws if that id holds another fragment type.
        val navHostFragment =
            supportFragmentManager.findFragmentById(SettingViewIds.nav_host_fragment_activity_setting) as NavHostFragment
        navController = navHostFragment.navController as NavHostController
        navController.apply {
            addOnDestinationChangedListener(SettingActivityDestinationListener(this@SettingActivity))
        }
        setSupportActionBar(binding.toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // navigateUp returns false at the graph's start destination, so super then handles the
            // press.
            return navController.navigateUp() || super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
