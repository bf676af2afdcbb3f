/*
 * Base activity that applies the saved language before resources load, installs the splash screen
 * and changes back and up navigation. attachBaseContext reads the language preference through an
 * entry point and swaps in a localized context. onBackPressed and the home-button handler both use
 * the parent activity declared for the subclass, so leaving a task root opens that parent instead
 * of only finishing. Subclasses call setToolbar to get the up arrow whose clicks reach
 * onOptionsItemSelected.
 */
package com.gardarix.yonder.navigation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.android.material.appbar.MaterialToolbar
import entrypoints.getEntryPoint
import java.util.Locale

open class BaseActivity : AppCompatActivity() {

    /**
     * Final, so no subclass can skip the locale swap; a null base has nothing to localize and is
     * passed straight through.
     */
    final override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(newBase)
            return
        }
        val languageState =
            getEntryPoint(newBase, LanguageState.LanguageStateProvider::class.java).getLanguageState()
        val languagePreference = languageState.languagePreference
        var baseContext: Context = newBase
        languagePreference?.let { preference ->
            if (preference.locale != Locale.getDefault()) {
                val conf = newBase.resources.configuration
                conf.setLayoutDirection(preference.locale)
                Locale.setDefault(preference.locale)
                // Above API 24 a new configuration context is created and attached; on API 24 and
                // below the existing resources are updated in place and baseContext stays newBase.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    conf.setLocale(preference.locale)
                    baseContext = newBase.createConfigurationContext(conf)
                } else {
                    conf.locale = preference.locale
                    newBase.resources.updateConfiguration(conf, newBase.resources.displayMetrics)
                }
            }
        }
        super.attachBaseContext(baseContext)
    }

    override fun onBackPressed() {
        // At the task root with an empty back stack, go to the parent activity in a new task
        if (isTaskRoot && supportFragmentManager.backStackEntryCount == 0) {
            // With no declared parent this is null and normal back handling runs. Assigning flags
            // replaces any flags the parent intent had, and the return inside apply leaves
            // onBackPressed, so super is not called after finish.
            parentActivityIntent?.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("new_task_created", true)
                startActivity(this)
                finish()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val intent = NavUtils.getParentActivityIntent(this@BaseActivity)
            // Without a parent, the up click is reported as unhandled and is not passed to super.
            if (intent == null) {
                return false
            }

            // The parent stack is rebuilt when NavUtils says the task must be recreated, or when
            // this is the task root and finishing would leave nothing beneath it; otherwise
            // finishing returns to the activity below.
            if (NavUtils.shouldUpRecreateTask(this@BaseActivity, intent)
                || isTaskRoot
            ) {
                val builder = TaskStackBuilder.create(this@BaseActivity)
                builder.addNextIntentWithParentStack(intent)
                builder.startActivities()
            } else {
                finish()
            }

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen comes before super.onCreate, as the core splash screen library
        // requires.
        installSplashScreen()

        // A deep link opened with FLAG_ACTIVITY_NEW_TASK also clears the existing task.
        if (intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0
            && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK == 0
            && intent.data != null
        ) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        super.onCreate(savedInstanceState)
    }

    fun setToolbar(toolbar: MaterialToolbar) {
        super.setSupportActionBar(toolbar)
        // The up arrow enabled here delivers android.R.id.home clicks to onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
