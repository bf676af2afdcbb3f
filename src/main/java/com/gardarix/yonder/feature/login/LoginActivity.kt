/*
 * Hosts the login and logout screens. It inflates a toolbar layout, loads the login navigation
 * graph and picks its start screen from boolean extras on the launching intent. The toolbar title
 * follows each destination's label, and the up button first tries to pop the navigation back
 * stack.
 */
package com.gardarix.yonder.feature.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ToolbarBinding
import logging.Logger

@AndroidEntryPoint
internal class LoginActivity : HiltLoginActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ToolbarBinding.inflate(LayoutInflater.from(this)).apply {
            setContentView(root)
            setSupportActionBar(toolbar)
        }

        binding.navHostFragment.getFragment<NavHostFragment>().navController.run {
            val navGraph = navInflater.inflate(LoginNavigationIds.login_navigation)
            // The login extra wins when both are set; with neither, the error is logged and the
            // activity finishes.
            val startDestination = when {
                intent.getBooleanExtra("login", false) -> LoginViewIds.login_fragment
                intent.getBooleanExtra("logout", false) -> LoginViewIds.logout_fragment
                else -> {
                    Logger.error("LoginActivity extra has no value")
                    finish()
                    null
                }
            }

            // On null, the graph keeps its own start destination and is still attached, even
            // though finish() was called.
            startDestination?.let { navGraph.setStartDestination(it) }
            graph = navGraph
            addOnDestinationChangedListener(ToolbarTitleListener(binding))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Falls through to the default handling when there is no back stack entry to pop.
            if (androidx.navigation.Navigation.findNavController(this, LoginViewIds.nav_host_fragment).navigateUp()) return true
        }
        return super.onOptionsItemSelected(item)
    }
}
