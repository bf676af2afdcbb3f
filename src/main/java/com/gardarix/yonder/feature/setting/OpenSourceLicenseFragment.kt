/*
 * Loads the license text bundled in the app's assets into a text view and logs a screen event to
 * the GA4 receiver group each time the fragment resumes. The binding attaches to the layout the
 * Fragment constructor already inflated, and autoCleared manages its lifetime.
 */
package com.gardarix.yonder.feature.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.gardarix.yonder.eventlog.core.logFragment
import com.gardarix.yonder.feature.common.EventReceiverGroups
import androidx.databinding.DataBindingUtil
import com.gardarix.yonder.feature.common.utils.autoCleared
import app.settings.databinding.FragmentOpenSourceLicenseBinding
import java.io.IOException

class OpenSourceLicenseFragment : Fragment(SettingLayoutIds.fragment_open_source_license) {
    private var binding: FragmentOpenSourceLicenseBinding by autoCleared()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = DataBindingUtil.bind(view)!!
        try {
            // readLines strips line terminators, so joinToString puts "\n" back between lines; a
            // trailing newline in the asset is dropped.
            binding.textView.text = requireActivity()
                .assets
                .open("license_yonder.txt")
                .bufferedReader()
                .readLines()
                .joinToString("\n")
        } catch (e: IOException) {
            // On a read failure the text view keeps whatever text the layout gives it, and the
            // screen still opens.
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Because this runs in onResume, the event is logged again on every return to this screen.
        logFragment {
            event {
                setName { "opensource_license" }
            }
            addReceivers {
                EventReceiverGroups.ga4Receiver
            }
        }
    }
}
