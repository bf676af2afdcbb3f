/*
 * Hosts the promotion screens by inflating the layout by hand, binding the nav host and the
 * toolbar, and then building the navigation graph. The graph starts inside the nested graph that
 * holds the destination matched by the launching intent's deep link. If nothing matches, the
 * activity logs and finishes before any graph is set. If a required view is missing, it throws
 * with that view's resource name.
 */
package com.gardarix.yonder.feature.promotion

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.NavHostFragment
import app.promotion.InjectableBaseActivity
import app.promotion.IdRes
import app.promotion.LayoutRes
import app.promotion.NavigationRes
import com.google.android.material.appbar.MaterialToolbar
import com.gardarix.yonder.feature.common.databinding.FragmentContainerBinding
import logging.Logger

internal class PromotionActivity : InjectableBaseActivity() {

    private lateinit var binding: FragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view: View = layoutInflater.inflate(LayoutRes.activity_promotion, null, false)
        // missingId is set before each lookup, so the exception at the end names the view that was
        // not found.
        var missingId = IdRes.nav_host_fragment
        val navHostView = ViewBindings.findChildViewById<FragmentContainerView>(view, missingId)
        if (navHostView != null) {
            missingId = IdRes.toolbar
            val toolbarView = ViewBindings.findChildViewById<MaterialToolbar>(view, missingId)
            if (toolbarView != null) {
                // The cast assumes that the layout's root is a ConstraintLayout; any other root
                // type throws ClassCastException here.
                val root = view as ConstraintLayout
                binding = FragmentContainerBinding(root, navHostView, toolbarView, 1)
                setContentView(root)

                with(binding) {
                    // The title is cleared before the toolbar is handed to setToolbar.
                    toolbar.title = ""
                    setToolbar(toolbar)

                    val navController = fragmentContainer.getFragment<NavHostFragment>().navController
                    val graph = navController.navInflater.inflate(
                        NavigationRes.promotion_navigation,
                    )
                    // Start from the graph that contains the destination matched by the deep link
                    val startDestination =
                        graph.matchDeepLink(NavDeepLinkRequest(intent.data, intent.action, intent.type))?.destination?.parent?.id

                    // This is null when the intent's data, action and type match no deep link in
                    // the graph, or when the matched destination has no parent graph.
                    if (startDestination == null) {
                        Logger.d("PromotionActivity deep link is invalid: ${intent.data}")
                        finish()
                        return
                    }

                    // The start destination must be on the graph before setGraph, because setGraph
                    // navigates to it at once.
                    graph.setStartDestination(startDestination)
                    navController.setGraph(graph, null)
                }
                return
            }
        }
        // Reached only when one of the two view lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId)),
        )
    }
}
