/*
 * Keeps app-wide user settings in a Preferences DataStore and exposes each one as a Flow that
 * emits again whenever the store changes. Reads map dataStore.data through typed keys. Writes go
 * through dataStore.edit, which applies each block as one read-modify-write transaction.
 * Structured values (the guest user, the viewer time record and the banner close counts) are
 * stored as JSON strings through the injected Json. Banner close counts are kept per user, under a
 * key made from a fixed prefix plus a user id, and are read for the user that currentUserFlow
 * emits first.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.gardarix.yonder.data.entity.auth.UserEntity
import com.gardarix.yonder.data.entity.viewer.ViewerTimeRecordEntity
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The keys and both constructor values are internal, so they are visible across the module; this
 * instance is passed to UserEntityFlow, SaveCurrentUserBlock and RemoveCurrentUserBlock.
 */
class GlobalUserPreferences(
    internal val dataStore: DataStore<Preferences>,
    internal val json: Json,
) {
    // LongPreferences
    internal val lastSeenGenreValue = longPreferencesKey("last_seen_genre_value_key")

    // StringPreferences
    internal val userSns = stringPreferencesKey("user_sns")
    internal val userEmail = stringPreferencesKey("user_email")
    /**
     * Holds a GuestUserEntity encoded as JSON, which getGuestUserEntity and userGuestFlow decode.
     */
    internal val userGuest = stringPreferencesKey("user_guest")
    /**
     * When this key is missing, lanNoticeLanguageFlow falls back to the device's default locale
     * language.
     */
    internal val lanNoticeLanguageValue = stringPreferencesKey("lan_notice_language_value_key")

    // Boolean Notify Preferences
    internal val eventNoticeNotificationEnabled =
        booleanPreferencesKey("event_notice_notification_enabled_key")

    internal val subscribedTitleUpdateNotificationEnabled =
        booleanPreferencesKey("subscribed_title_update_notification_enabled_key")

    internal val dailyUnlockNotificationEnabled =
        booleanPreferencesKey("daily_unlock_notification_enabled_key")

    // Boolean Preferences
    internal val isAppFirstRunning = booleanPreferencesKey("is_app_first_running")
    internal val shownCoachMarkValue = booleanPreferencesKey("shown_coach_mark_value_key")

    // String Preferences (FCM Push)
    internal val fcmPushToken = stringPreferencesKey("fcm_push_token_key")

    // Boolean Preferences (Notification Permission Request State)
    internal val permissionRequiredNotified = booleanPreferencesKey("permission_required_notified")
    internal val shareTooltipShown = booleanPreferencesKey("shown_share_tooltip_key")

    // 첫 실행 플래그
    internal val eldeLinPurchaseCompleteFirst = booleanPreferencesKey("eldelin_purchase_complete_first")
    internal val screenViewViewerFirst = booleanPreferencesKey("screenview_viewer_first")
    internal val titleDetailSubscribeCompleteFirst = booleanPreferencesKey("titledetail_subscribe_complete_first")

    // StringPreferences
    internal val viewerTimeRecord = stringPreferencesKey("viewer_time_record_key")

    // Int Preferences
    internal val notificationPermissionRequestCount = intPreferencesKey("notification_permission_request_count_value_key")

    // 쿠키 허용 설정 (isOptOut)
    internal val cookieAllowance = booleanPreferencesKey("cookie_allowance_key")

    /**
     * Emits null until setIsAppFirstRunning stores false; nothing in this class writes true here.
     */
    val isAppFirstRunningFlow: Flow<Boolean?> = dataStore.data.map { preferences ->
        val preference = preferences[isAppFirstRunning]
        preference
    }

    val shownCoachMarkFlow: Flow<Boolean?> = dataStore.data.map { preferences ->
        preferences[shownCoachMarkValue]
    }

    /**
     * Only ever writes true, and nothing in this class clears the flag.
     */
    suspend fun shownCoachMarkValue() {
        dataStore.edit { preferences ->
            preferences[shownCoachMarkValue] = true
        }
    }

    /**
     * With an expression body, this returns the Preferences snapshot that edit yields after the
     * write.
     */
    suspend fun setFcmPushToken(token: String) =
        dataStore.edit { preferences ->
            preferences[fcmPushToken] = token
        }

    /**
     * removeCurrentUser and closeCountFlow take only the first value of this flow.
     */
    val currentUserFlow: Flow<UserEntity?> = UserEntityFlow(dataStore.data, this)

    /**
     * A missing count reads as 0, so the flow never emits null.
     */
    val notificationPermissionRequestCountFlow: Flow<Int> =
        dataStore.data.map { preferences ->
            preferences[notificationPermissionRequestCount] ?: 0
        }

    /**
     * The read and the increment run inside one edit, so concurrent calls are applied one after
     * another and no update is lost.
     */
    suspend fun addNotificationPermissionRequestCount() {
        dataStore.edit { preferences ->
            val currentCount = preferences[notificationPermissionRequestCount] ?: 0
            // Example: no stored value gives 0 + 1 = 1; a stored 2 becomes 3.
            preferences[notificationPermissionRequestCount] = currentCount + 1
        }
    }

    /**
     * All writes made by the block happen in a single edit, so collectors see them together.
     */
    suspend fun saveCurrentUser(userInfo: UserEntity) {
        dataStore.edit { preferences ->
            SaveCurrentUserBlock(userInfo, this)(preferences)
        }
    }

    /**
     * Returns null when no guest is stored; nothing catches a decoding failure here, so malformed
     * JSON throws to the caller.
     */
    internal fun getGuestUserEntity(preferences: Preferences) =
        preferences[userGuest]
            ?.let { guest ->
                json.decodeFromString(UserEntity.GuestUserEntity.serializer(), guest)
            }

    /**
     * The current user is read once, before and outside the edit; if there is none, the store is
     * not touched.
     */
    suspend fun removeCurrentUser() {
        currentUserFlow.first()?.let { cached ->
            dataStore.edit { preferences ->
                RemoveCurrentUserBlock(cached, this)(preferences)
            }
        }
    }

    val userSnsFlow: Flow<String?> =
        dataStore.data.map { preferences ->
            preferences[userSns]
        }

    val userEmailFlow: Flow<String?> =
        dataStore.data.map { preferences ->
            preferences[userEmail]
        }

    /**
     * Decodes like getGuestUserEntity, so a malformed stored value fails the flow instead of
     * emitting null.
     */
    val userGuestFlow: Flow<UserEntity.GuestUserEntity?> =
        dataStore.data.map { preferences ->
            preferences[userGuest]
                ?.let { guest -> json.decodeFromString<UserEntity.GuestUserEntity>(guest) }
        }

    val lastSeenGenreFlow: Flow<Long?> =
        dataStore.data.map { preferences ->
            preferences[lastSeenGenreValue]
        }

    /**
     * Returns the updated Preferences snapshot from edit.
     */
    suspend fun saveLastSeenGenreValue(genreValue: Long) =
        dataStore.edit { preferences ->
            preferences[lastSeenGenreValue] = genreValue
        }

    /**
     * The declared type is nullable, but the fallback means this emits a language code in every
     * case. The locale is read again on each store emission.
     */
    val lanNoticeLanguageFlow: Flow<String?> =
        dataStore.data.map { preferences ->
            val localLan = Locale.getDefault()
            // Example: with no stored value and a default locale of ko_KR, this emits "ko".
            preferences[lanNoticeLanguageValue] ?: localLan.language
        }

    /**
     * Null means the setting was never written, and the caller picks the default.
     */
    val eventNoticeNotificationFlow: Flow<Boolean?> =
        dataStore.data.map { preferences ->
            preferences[eventNoticeNotificationEnabled]
        }

    val subscribedTitleUpdateFlow: Flow<Boolean?> =
        dataStore.data.map { preferences ->
            preferences[subscribedTitleUpdateNotificationEnabled]
        }

    val dailyUnlockNotificationFlow: Flow<Boolean?> =
        dataStore.data.map { preferences ->
            preferences[dailyUnlockNotificationEnabled]
        }

    suspend fun setEventNoticeNotificationEnabled(isEnabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[eventNoticeNotificationEnabled] = isEnabled
        }
    }

    suspend fun setSubscribedTitleUpdateNotificationEnabled(isEnabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[subscribedTitleUpdateNotificationEnabled] = isEnabled
        }
    }

    suspend fun setDailyUnlockNotificationEnabled(isEnabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[dailyUnlockNotificationEnabled] = isEnabled
        }
    }

    val permissionRequiredNotifiedFlow: Flow<Boolean?> =
        dataStore.data.map { preferences ->
            preferences[permissionRequiredNotified]
        }

    /**
     * Like the coach mark flag, this only ever writes true.
     */
    suspend fun setPermissionRequiredNotified() {
        dataStore.edit { preferences ->
            preferences[permissionRequiredNotified] = true
        }
    }

    // 첫 실행 플래그 flows (누락 시 false)
    val eldeLinPurchaseCompleteFirstFlow: Flow<Boolean> =
        dataStore.data.map { preferences -> preferences[eldeLinPurchaseCompleteFirst] ?: false }

    /**
     * The value is written unchanged, so callers can also reset the flag to false; the flow treats
     * a missing value as false.
     */
    suspend fun setEldeLinPurchaseCompleteFirst(boolean: Boolean) {
        dataStore.edit { preferences -> preferences[eldeLinPurchaseCompleteFirst] = boolean }
    }

    val screenViewViewerFirstFlow: Flow<Boolean> =
        dataStore.data.map { preferences -> preferences[screenViewViewerFirst] ?: false }

    suspend fun setScreenViewViewerFirst(boolean: Boolean) {
        dataStore.edit { preferences -> preferences[screenViewViewerFirst] = boolean }
    }

    val titleDetailSubscribeCompleteFirstFlow: Flow<Boolean> =
        dataStore.data.map { preferences -> preferences[titleDetailSubscribeCompleteFirst] ?: false }

    suspend fun setTitleDetailSubscribeCompleteFirst(boolean: Boolean) {
        dataStore.edit { preferences -> preferences[titleDetailSubscribeCompleteFirst] = boolean }
    }

    val cookieAllowanceFlow: Flow<Boolean?> =
        dataStore.data.map { preferences ->
            preferences[cookieAllowance]
        }

    /**
     * The isOptOut argument is stored as is under cookieAllowance, without inverting it.
     */
    suspend fun setCookieAllowance(isOptOut: Boolean) {
        dataStore.edit { preferences ->
            preferences[cookieAllowance] = isOptOut
        }
    }

    /**
     * Each store emission looks up the first current user and reads the entry keyed by that user's
     * idNo. It emits null when there is no user or no entry for that user. Unicode escapes are
     * decoded before parsing. addCloseCount and removeBannerCloseCount build the same key from
     * their userId argument, so that argument must match idNo's string form for reads to find the
     * data.
     */
    val closeCountFlow: Flow<Map<Long, Int>?> =
        dataStore.data.map { preferences ->
            currentUserFlow.first()?.let { user ->
                preferences[stringPreferencesKey("front_banner_close_count_" + user.idNo)]
                    ?.decodeUnicodeEscapes()
                    ?.let(::parseBannerCloseCounts)
            }
        }

    // Replaces \uXXXX escape sequences with the characters they stand for
    private fun String.decodeUnicodeEscapes(): String = replace(
        Regex("""\\u([0-9a-fA-F]{4})""")
    ) { match ->
        match.groupValues[1]
            .toInt(16)
            .toChar()
            .toString()
    }

    /**
     * A null input and unparseable JSON both give an empty map. Object keys are parsed as Long, so
     * {"12":3} becomes 12L to 3.
     */
    fun parseBannerCloseCounts(json: String?): Map<Long, Int> {
        if (json == null) return emptyMap()
        return runCatching {
            // The qualifier is needed because the parameter named json hides the Json property.
            this@GlobalUserPreferences.json.decodeFromString(
                MapSerializer(Long.serializer(), Int.serializer()),
                json,
            )
        }.getOrElse {
            emptyMap()
        }
    }

    /**
     * The whole read-modify-write happens in one edit. Example: a stored {"5":2} with
     * bannerSequence 5 becomes {"5":3}, and a new sequence 7 is added as 1. An unparseable stored
     * value is treated as empty and overwritten.
     */
    suspend fun addCloseCount(userId: String, bannerSequence: Long) {
        dataStore.edit { preferences ->
            val oldList =
                parseBannerCloseCounts(preferences[stringPreferencesKey("front_banner_close_count_" + userId)])
            val newList = oldList.toMutableMap()
            val closeCount = newList[bannerSequence] ?: 0
            newList[bannerSequence] = closeCount + 1
            preferences[stringPreferencesKey("front_banner_close_count_" + userId)] =
                json.encodeToString(MapSerializer(Long.serializer(), Int.serializer()), newList)
        }
    }

    suspend fun removeBannerCloseCount(userId: String, list: List<Long>) {
        // An empty list returns early without opening an edit.
        if (list.isEmpty()) return
        dataStore.edit { preferences ->
            val oldList =
                parseBannerCloseCounts(preferences[stringPreferencesKey("front_banner_close_count_" + userId)])
            val newList = oldList.toMutableMap()
            // Ids that are not in the map are ignored; the map is written back even if nothing was
            // removed.
            list.forEach {
                newList.remove(it)
            }
            preferences[stringPreferencesKey("front_banner_close_count_" + userId)] =
                json.encodeToString(MapSerializer(Long.serializer(), Int.serializer()), newList)
        }
    }

    /**
     * Despite the name, this stores false, marking that the first run has been recorded.
     */
    suspend fun setIsAppFirstRunning() {
        dataStore.edit { preferences ->
            preferences[isAppFirstRunning] = false
        }
    }

    /**
     * Reads one snapshot; a missing flag counts as false.
     */
    suspend fun hasShareTooltipShown() =
        dataStore.data.map { preferences ->
            preferences[shareTooltipShown]
        }.first() ?: false

    suspend fun saveShareTooltipShown() {
        dataStore.edit { preferences ->
            preferences[shareTooltipShown] = true
        }
    }

    suspend fun putViewerTimeRecord(viewerTimeRecordEntity: ViewerTimeRecordEntity) {
        dataStore.edit { preferences ->
            val json = json.encodeToString(ViewerTimeRecordEntity.serializer(), viewerTimeRecordEntity)
            preferences[viewerTimeRecord] = json
        }
    }

    /**
     * Unlike userGuestFlow, a decoding failure here becomes null instead of failing the flow.
     */
    val viewerTimeRecordFlow: Flow<ViewerTimeRecordEntity?> =
        dataStore.data.map { preferences ->
            preferences[viewerTimeRecord]?.let { jsonStr ->
                try {
                    json.decodeFromString<ViewerTimeRecordEntity>(jsonStr)
                } catch (e: Exception) {
                    null
                }
            }
        }

    /**
     * After removal, viewerTimeRecordFlow emits null.
     */
    suspend fun removeViewerTimeRecord() {
        dataStore.edit { preferences ->
            preferences.remove(viewerTimeRecord)
        }
    }
}
