/*
 * Hosts a web page inside a navigation graph behind a toolbar layout. onCreate sets the layout
 * first, because the nav host is looked up in it. It then starts the web view graph with the
 * caller's "url" extra as the start destination's arguments and binds a close handler and the view
 * model to the layout.
 */
package com.gardarix.yonder.feature.common.webview

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.findNavController
import com.gardarix.yonder.feature.common.R
import com.gardarix.yonder.feature.common.databinding.WebViewToolbarBinding

class WebViewActivity : HiltWebViewActivity() {

    private val _binding by lazy { WebViewToolbarBinding.inflate(layoutInflater) }

    private val viewModel: WebViewViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)
        initNavigation()
        initUi()
    }

    private fun initNavigation() {
        val navController = findNavController(R.id.nav_host)

        val navGraph = navController.navInflater.inflate(R.navigation.webview_navigation)

        // 전달된 URL 값을 추출합니다.
        val bundle = Bundle().apply {
            putString("url", intent.getStringExtra("url"))
        }

        navController.setGraph(navGraph, bundle)
    }

    private fun initUi() {
        _binding.run {
            // Any view bound to clickHandler finishes this activity.
            clickHandler = View.OnClickListener { finish() }
            lifecycleOwner = this@WebViewActivity
            viewModel = this@WebViewActivity.viewModel
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
