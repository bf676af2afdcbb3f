/*
 * Sends named analytics events through the eventlog DSL and builds the parameter maps for titles,
 * episodes, genres and coin tiers. Most helpers pass their work to Context.logSimpleEvent or
 * View.logSimpleEvent, which combine a name, a string map and a receiver list into one event. The
 * fragment helper does the same but waits for the RESUMED lifecycle state before logging.
 * Receivers default to EventReceiverGroups.ga4AndWstatReceivers unless the caller supplies a list.
 * The parameter builders only build maps and can be merged with plus, where later keys replace
 * earlier ones.
 */
package com.gardarix.yonder.feature.common.analytics

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.eldelin.CoinTier
import app.model.Genre
import app.model.Title
import app.titledetail.TitleDetailInfo
import com.gardarix.yonder.eventlog.core.EventDestination
import com.gardarix.yonder.eventlog.core.logEvent
import com.gardarix.yonder.eventlog.core.logScreenView
import com.gardarix.yonder.eventlog.core.logView
import com.gardarix.yonder.feature.common.EventReceiverGroups
import format.NumberFormatUtil
import logging.Logger

/**
 * Ids are sent as strings, so a titleId of 42 becomes "42".
 */
fun logTitleNameEvent(context: Context, eventName: String, titleId: Long, titleName: String) {
    context.logSimpleEvent(
        eventName = eventName,
        receivers = EventReceiverGroups.ga4AndWstatReceivers,
        params = mapOf(
            "title_id" to titleId.toString(),
            "title_name" to titleName
        )
    )
}

fun logTitleEvent(context: Context, eventName: String, title: Title) {
    context.logSimpleEvent(
        eventName = eventName,
        receivers = EventReceiverGroups.ga4AndWstatReceivers,
        params = titleParams(title = title)
    )
}

fun View.logViewTitleEvent(eventName: String, titleId: Long, titleName: String) {
    logSimpleEvent(
        eventName = eventName,
        receivers = EventReceiverGroups.ga4AndWstatReceivers,
        params = mapOf(
            "title_id" to titleId.toString(),
            "title_name" to titleName
        )
    )
}

/**
 * Logs through logScreenView with the RESUMED state, not at once as the Context and View helpers
 * do; the lambdas return the eventName and params captured by this call.
 */
fun Fragment.logScreenViewWhenResumed(
    eventName: String,
    receivers: List<EventDestination> = EventReceiverGroups.ga4AndWstatReceivers,
    params: Map<String, String> = emptyMap(),
) {
    logScreenView(state = Lifecycle.State.RESUMED) {
        event {
            setName { eventName }
            setParams { params }
        }
        addReceivers { receivers }
    }
}

/**
 * plus adds the genre keys after the title keys, and none of them overlap, so the event carries
 * four entries: title_id, title_name, genre_id and subgenre_id.
 */
fun logExploreTitleClick(context: Context, title: Title, mainGenreId: String, subGenreId: String) {
    context.logSimpleEvent(
        eventName = "explore_title_click",
        receivers = EventReceiverGroups.ga4AndWstatReceivers,
        params = titleParams(title = title).plus(
            mapOf(
                "genre_id" to mainGenreId,
                "subgenre_id" to subGenreId
            )
        )
    )
}

/**
 * Main path for events raised from a Context; a caller that gives only a name sends an event with
 * no params to the default receiver group.
 */
fun Context.logSimpleEvent(
    eventName: String,
    receivers: List<EventDestination> = EventReceiverGroups.ga4AndWstatReceivers,
    params: Map<String, String> = emptyMap(),
) {
    logEvent {
        event {
            setName { eventName }
            setParams { params }
        }
        addReceivers { receivers }
    }
}

/**
 * Builds the same event as the Context version but sends it through logView instead of logEvent.
 */
fun View.logSimpleEvent(
    eventName: String,
    receivers: List<EventDestination> = EventReceiverGroups.ga4AndWstatReceivers,
    params: Map<String, String> = emptyMap(),
) {
    logView {
        event {
            setName { eventName }
            setParams { params }
        }
        addReceivers { receivers }
    }
}

/**
 * Unlike the other title helpers, this one has no default receiver list, so every caller must pass
 * one.
 */
fun logTitleDetailEvent(
    context: Context,
    eventName: String,
    receivers: List<EventDestination>,
    titleDetailInfo: TitleDetailInfo,
) {
    context.logSimpleEvent(
        eventName = eventName,
        receivers = receivers,
        params = titleDetailParams(titleDetailInfo = titleDetailInfo)
    )
}

fun Context.logViewerViewRecordedTime(titleId: Long, episodeId: Long, recordedTime: Long) {
    // A duration of zero or less is skipped entirely, so neither the debug line nor the event is
    // emitted.
    if (recordedTime > 0) {
        // recordedTime is in milliseconds
        val recordedTimeSeconds = NumberFormatUtil.roundDecimal(recordedTime / 1000.0)
        // For example, 12345 ms becomes 12.345 before roundDecimal, and the precision kept after
        // rounding depends on NumberFormatUtil.
        Logger.debug("ViewerTimeRecorder sendEventLog $titleId $episodeId $recordedTimeSeconds")

        // Unlike the other helpers, this passes raw Long and rounded values as params instead of
        // strings.
        logEvent {
            event {
                setName { "viewer_view_times" }

                setParams {
                    mapOf(
                        "title_id" to titleId,
                        "episode_id" to episodeId,
                        "view_seconds" to recordedTimeSeconds
                    )
                }
            }
            addReceivers { EventReceiverGroups.ga4AndWstatReceivers }
        }
    }
}

/**
 * Subgenres become two comma-joined strings in matching order, so genres (3, "A") and (7, "B")
 * give "3,7" and "A,B".
 */
fun titleDetailParams(titleDetailInfo: TitleDetailInfo): Map<String, String> {
    val genre = titleDetailInfo.genre

    return mapOf(
        "title_id" to titleDetailInfo.id.toString(),
        "title_name" to titleDetailInfo.name,
        "title_writer" to titleDetailInfo.writerName,
        "genre_id" to genre.id.toString(),
        "genre_title" to genre.name,
        "subgenres_selected_title_id" to titleDetailInfo.subGenres.toGenreIdsParam(),
        "subgenres_selected_title" to titleDetailInfo.subGenres.toGenreNamesParam()
    )
}

/**
 * Both ids are converted to strings to match the Map<String, String> that the simple-event helpers
 * take.
 */
fun episodeParams(titleId: Long, episodeId: Long): Map<String, String> =
    mapOf(
        "title_id" to titleId.toString(),
        "episode_id" to episodeId.toString()
    )

fun titleParams(title: Title): Map<String, String> =
    mapOf(
        "title_id" to title.id.toString(),
        "title_name" to title.name
    )

/**
 * An empty list gives an empty string, not a missing key.
 */
fun List<Genre>.toGenreIdsParam(): String =
    joinToString(",") { it.id.toString() }

fun List<Genre>.toGenreNamesParam(): String =
    joinToString(",") { it.name }

/**
 * Values keep their own types because the map is typed Any; salePrice is reported under two keys,
 * and coin_charge adds the issue and bonus counts, so 100 plus 10 gives 110.
 */
fun coinTierParams(coinTier: CoinTier): Map<String, Any> =
    mapOf(
        "coin_value_num" to coinTier.salePrice,
        "af_revenue" to coinTier.salePrice,
        "coin_currency" to coinTier.currency,
        "coin_charge" to coinTier.issueCount + coinTier.bonusCount,
    )

/**
 * An extension compiles to a static method that takes the receiver first, which would have the
 * same JVM signature as the top-level logTitleEvent, so it needs a different JVM name.
 */
@JvmName("logTitleEventOf")
fun Context.logTitleEvent(logName: String, title: Title) = logTitleEvent(this, logName, title)
