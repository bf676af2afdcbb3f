/*
 * Shows a web page in a fragment. On first creation the URL is read from the "url" argument or the
 * navigation args, decoded as UTF-8 and stored in the activity-scoped view model's saved state, so
 * later views reload the same address. While the view is resumed, view-model events go to a
 * navigation collector. When the view is destroyed, the web view's state is saved into the view
 * model's extras.
 */
package com.gardarix.yonder.feature.common.webview

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.gardarix.yonder.feature.common.R
import com.gardarix.yonder.feature.common.databinding.WebViewBindingBase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.contract.NameProvider
import java.net.URLDecoder

/** 웹뷰 화면 프래그먼트입니다. */
@AndroidEntryPoint
class WebViewFragment : HiltWebViewFragment(R.layout.fragment_web_view) {

    @Inject
    lateinit var userAgentProvider: NameProvider

    private val args by navArgs<WebViewFragmentArgs>()

    val viewModel by activityViewModels<WebViewViewModel>()

    var binding: WebViewBindingBase? = null

    var currentUrl: String? = null

    // Set by the chrome client when the page opens a file chooser.
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Registered at construction because the Activity Result API needs it before the fragment
     * starts; parseResult gives null when the result is not OK, and clearing the callback means
     * each chooser request is answered once.
     */
    val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            filePathCallback?.let {
                val dataUri = WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
                it.onReceiveValue(dataUri)
                filePathCallback = null
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Relies on onViewCreated having set the binding.
        val binding = this.binding!!
        val extras = viewModel.extras
        binding.webView.saveState(extras)
        this.binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val defaultParam = arguments?.getString("url")
            val urlParam =
                if (defaultParam != null) {
                    URLDecoder.decode(defaultParam, "utf-8")
                } else {
                    args.url?.let {
                        URLDecoder.decode(it, "utf-8")
                    }
                }
            viewModel.savedState["url_key"] = urlParam
        }

        val binding = WebViewBindingBase.bind(view)
        this@WebViewFragment.binding = binding

        binding.webView.apply {
            webViewClient = FragmentWebViewClient(this, this@WebViewFragment)
            webChromeClient = WebViewChromeClient(this, this@WebViewFragment)
            with(settings) {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = false
                // Appending keeps the web view's default agent at the front.
                userAgentString = "$userAgentString ${userAgentProvider.name}"
            }
            setOnKeyListener(WebViewBackKeyListener(this, this@WebViewFragment))
            val url = viewModel.savedState.get<String?>("url_key")
            url?.let {
                loadUrl(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Events are not collected while the view is below RESUMED.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                viewModel.events.collect(NavigationEventCollector(fragment = this@WebViewFragment))
            }
        }

        // Uses the fragment's lifecycle rather than the view's, and keeps only the first emitted
        // value.
        lifecycleScope.launch {
            currentUrl = viewModel.currentUrl.first()
        }
    }
}
