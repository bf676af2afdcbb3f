/*
 * Shows a notice or help screen under a toolbar, choosing both the toolbar title and the logged
 * screen name from the "category" intent extra: "help" selects help, and any other value or no
 * extra selects notice. The activity's base context is swapped for the one returned by the app
 * locale helper, and the screen's behaviour comes from NoticeActivityDelegate.
 */
package com.gardarix.yonder.feature.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.LinearLayout
import com.gardarix.yonder.eventlog.core.logActivity
import com.gardarix.yonder.feature.common.EventReceiverGroups
import com.gardarix.yonder.feature.common.R
import com.gardarix.yonder.navigation.AppLocaleHelper
import lookup.ServiceLookup
import noticeui.BaseActivity
import settingbinding.ActivityNoticeToolbarBinding

class YonderNoticeActivity : BaseActivity() {
    override fun setupLayout(layout: LinearLayout?) {
        // With no layout, no toolbar is added and no action bar is set.
        if (layout == null) return

        // Inflated unattached so the view is added once, below, with explicit width and height
        // params.
        val binding = ActivityNoticeToolbarBinding.inflate(LayoutInflater.from(layout.context), layout, false)
        binding.toolbar.let { toolbar ->
            setActionBar(toolbar)
            // The up arrow shown here is handled in onOptionsItemSelected, which finishes the
            // activity.
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.title = getString(
                when (intent.getStringExtra("category")) {
                    "help" -> R.string.setting_about_help
                    else -> R.string.setting_about_notice
                },
            )
        }
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layout.addView(binding.root, params)
    }

    override fun attachBaseContext(context: Context?) {
        // A null context is passed through unchanged, since the locale helper needs a context to
        // look up.
        if (context == null) {
            super.attachBaseContext(context)
            return
        }

        val wrapper = ServiceLookup
            .get(context, AppLocaleHelper.AppLocaleHelperProvider::class.java)
            .getAppLocaleHelper()
            .applyLocale(context)

        // Resources read through this activity, such as the toolbar title, come from this wrapped
        // context.
        super.attachBaseContext(wrapper)
    }

    override fun createDelegate(): noticeui.ActivityDelegate {
        return NoticeActivityDelegate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Recomputed and logged on every resume, so returning to the screen logs it again.
        val screenName = intent.getStringExtra("category").let {
            when (it) {
                "help" -> "help"
                else -> "notice"
            }
        }
        logActivity {
            event { setName { screenName } }
            addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
        }
    }
}
