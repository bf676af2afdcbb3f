/*
 * Receives the target that an Android share chooser reports as picked and logs a share-complete
 * event tagged with the chosen app. Four known package names map to short labels, and any other
 * app is logged by its raw package name.
 */
package com.gardarix.yonder.feature.titledetail

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.EventReceiverGroups
import timber.log.Timber

class TitleShareBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            // A null intent, or an intent without the chosen component extra, ends handling
            // without logging anything.
            val componentName = it.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
                ?: return
            Timber.d("$componentName")
            val appType = when (componentName.packageName) {
                "com.whatsapp" -> {
                    "whatsapp"
                }

                "com.instagram.android" -> {
                    "instagram"
                }

                "com.twitter.android" -> {
                    "twitter"
                }

                "com.facebook.katana" -> {
                    "facebook"
                }

                else -> {
                    componentName.packageName
                }
            }

            // logging
            context?.logEvent {
                setEventInit {
                    setName {
                        "titledetail_share_complete"
                    }
                    setParams {
                        mapOf("method" to appType)
                    }
                }
                addReceivers {
                    EventReceiverGroups.ga4AndWstatReceivers
                }
            }
        }
    }
}
