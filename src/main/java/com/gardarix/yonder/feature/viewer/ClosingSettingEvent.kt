/*
 * Logs a closing_viewer_setting_click event to the GA4 and Wstat receivers, built from the
 * activity's current viewer settings, its title state and its title and episode ids. The settings
 * flow is awaited first and the title state flow second, each for its first emission only.
 */
package com.gardarix.yonder.feature.viewer

import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.feature.common.EventReceiverGroups
import kotlinx.coroutines.flow.first

internal suspend fun logClosingSettingEvent(activity: NovelViewerActivity) {
    // first() suspends until the settings emit; a null value ends the call before the title state
    // is awaited, so nothing is logged.
    val setting = activity.viewerSettingViewModel.settings.first() ?: return
    // A null title state is allowed: the name and writer params are then sent empty.
    val titleData = activity.viewerEndViewViewModel.eventLogUiState.first()

    activity.logEvent {
        event {
            setName { "closing_viewer_setting_click" }
            setParams {
                // Boolean settings are sent as the strings on or off, and enum settings as their
                // lowercased names.
                mapOf(
                    "title_id" to activity.titleId,
                    "title_name" to titleData?.titleName.orEmpty(),
                    "title_writer" to titleData?.author.orEmpty(),
                    "setting_brightness" to setting.fontSize * 100,
                    "setting_brightness_auto" to setting.isLineBreakEnabled.let { if (it) "on" else "off" },
                    "setting_theme" to setting.theme.name.lowercase(),
                    "setting_font" to setting.fontFamily.name.lowercase(),
                    "episode_id" to activity.currentEpisodeId,
                    "setting_font_size" to setting.horizontalMargin.value,
                    "setting_spacing" to setting.verticalMargin.value,
                    "setting_paging_effect" to setting.viewType.name.lowercase(),
                    "setting_paging_by_volume" to setting.isAutoScroll.let { if (it) "on" else "off" },
                    "setting_display_status_bar" to setting.isPageNumberShown.let { if (it) "on" else "off" },
                )
            }
        }
        addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
    }
}
