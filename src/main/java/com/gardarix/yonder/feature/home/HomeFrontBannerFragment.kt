/*
 * Shows a front banner as a full-screen dialog, filling its layout from the banner passed in
 * navigation arguments. Tapping the banner opens its deep link, if it has one, and logs the click.
 * Closing it with the close button or by cancelling reports a fragment result to the caller and
 * logs the close. Every path records a close count for the banner's sequence in the view model.
 */
package com.gardarix.yonder.feature.home

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.gardarix.yonder.eventlog.core.logView
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.R as CommonR
import com.gardarix.yonder.feature.common.utils.autoCleared
import com.gardarix.yonder.feature.common.utils.handleDeepLink
import androidx.databinding.DataBindingUtil
import app.home.databinding.FrontBannerBinding as FragmentHomeFrontBannerBinding
import com.gardarix.yonder.feature.home.viewholder.HomeFrontBannerViewModel

class HomeFrontBannerFragment : BaseHomeFrontBannerFragment(R.layout.fragment_home_front_banner) {
    private val navArgs: HomeFrontBannerFragmentArgs by navArgs()

    private val viewModel: HomeFrontBannerViewModel by viewModels()

    private var binding: FragmentHomeFrontBannerBinding by autoCleared()

    override fun getTheme(): Int {
        return CommonR.style.FullScreenDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the layout already inflated from the constructor's layout id; the view must come
        // from a data-binding layout or this throws.
        val bannerBinding = DataBindingUtil.bind<FragmentHomeFrontBannerBinding>(view)!!
        bannerBinding.bannerUiState = navArgs.frontBanner
        // The root and the image both lead to the same click handling.
        bannerBinding.root.setOnClickListener { onBannerClick(it) }
        bannerBinding.closeButton.setOnClickListener {
            onClose()
            // onClose runs before dismiss, so the result and the log go out while the binding is
            // still set.
            dismiss()
        }
        bannerBinding.bannerImage.setOnClickListener { onBannerClick(it) }

        // Click handlers read binding only when they fire, after this assignment.
        binding = bannerBinding
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling reports the same close as the close button does.
        onClose()
    }

    private fun onBannerClick(clickedView: View) {
        // With no deep link, nothing opens and no click is logged, but the close count is still
        // recorded and the dialog dismissed.
        binding.bannerUiState?.deepLink?.also { deepLink ->
            clickedView.context.handleDeepLink(
                deepLink = Uri.parse(deepLink),
                clearTop = false,
            )

            clickedView.logView {
                event {
                    setName { "home_popup_click" }
                    setParams {
                        mapOf(
                            "popup_no" to navArgs.frontBanner.bannerSequence.toString(),
                            "image_url" to navArgs.frontBanner.bannerImageUrl,
                        )
                    }
                }
                addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
            }
        }
        viewModel.addCloseCountFrontBanner(binding.bannerUiState?.bannerSequence)
        dismiss()
    }

    // Reports the closed banner to the caller and logs the close.
    fun onClose() {
        // The caller gets only the signal under this key, with an empty bundle.
        setFragmentResult("key_request_front_banner", Bundle())
        viewModel.addCloseCountFrontBanner(binding.bannerUiState?.bannerSequence)
        binding.root.logView {
            event {
                setName { "home_popup_close_click" }
                setParams {
                    mapOf("popup_no" to navArgs.frontBanner.bannerSequence.toString())
                }
            }
            addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
        }
    }
}
