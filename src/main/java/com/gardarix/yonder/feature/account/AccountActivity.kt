/*
 * Hosts the account screens. It inflates the dual-container layout, uses its container view as the
 * toolbar, and hooks the navigation controller to a listener that swaps the menu and title. It
 * also logs an "account" event to the GA4 receiver group on every resume.
 */
package com.gardarix.yonder.feature.account

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.appbar.MaterialToolbar
import com.gardarix.yonder.eventlog.core.logActivity
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.navigation.StarterProvider
import app.databinding.DualContainerBinding

class AccountActivity : BaseAccountActivity() {
  lateinit var navigator: StarterProvider
  lateinit var binding: DualContainerBinding
  private lateinit var navController: NavHostController

  /**
   * Created once, so the navigation listener removes and re-adds the same instance.
   */
  val menuProvider by lazy { AccountMenuProvider(this) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    DualContainerBinding
      .inflate(layoutInflater)
      .run {
        setContentView(root)
        // The container view is cast to MaterialToolbar, so the layout must supply one there or
        // this throws.
        setSupportActionBar(container as MaterialToolbar)
        this
      }.also {
        binding = it
      }

    // The layout must hold a NavHostFragment under this id. The listener is registered last, after
    // binding and navController are set, because it also runs at once for the current destination.
    supportFragmentManager
      .findFragmentById(R.id.nav_host_fragment_activity_account)
      .let { it as NavHostFragment }
      .navController
      .also { navController = it as NavHostController }
      .addOnDestinationChangedListener(AccountNavigationListener(this))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean =
    when (item.itemId) {
      // Let the navigation controller handle the toolbar's home button first.
      android.R.id.home -> navController.navigateUp() || super.onOptionsItemSelected(item)
      else -> super.onOptionsItemSelected(item)
    }

  override fun onResume() {
    super.onResume()

    // Runs on each resume, so returning to the screen logs the event again.
    logActivity {
      event {
        setName { "account" }
      }
      addReceivers {
        EventReceiverGroups.ga4Receiver
      }
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
