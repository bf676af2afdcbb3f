/*
 * Wraps a remote configuration instance to register defaults, fetch values and decode typed
 * parameters. remoteConfigParameters maps each key to a codec, which supplies the serialized
 * default, the decoder and the fallback value. setDefaults writes those defaults into the config's
 * defaults cache, and fetchRemoteConfig fetches and then test-decodes every key.
 * getDebuggableUsersId reads the decoded list through getRemoteValue. If the instance cannot be
 * obtained, fetching and defaults do nothing, and reads fall back to codec defaults.
 */
package com.gardarix.yonder.data.repository.log.remoteconfig

import android.util.Log
import com.google.firebase.FirebaseApp as CoreApp
import com.google.android.gms.tasks.Tasks
import com.google.firebase.concurrent.FirebaseExecutors
import com.gardarix.yonder.data.entity.log.remoteconfig.DebuggableUserEntity
import config.RemoteConfigRepository
import configdata.ConfigSnapshot
import configsdk.ConfigSettingsCallable
import configsdk.RemoteConfig
import configsdk.RemoteConfigProvider
import configsdk.RemoteConfigSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import user.UserTag

class RemoteConfigRepositoryImpl : RemoteConfigRepository {

    /**
     * Resolved on first use. If the lookup throws, the failure is logged and null is cached, so
     * later accesses do not retry.
     */
    private val firebaseRemoteConfig: RemoteConfig? by lazy {
        runCatching {
            CoreApp.getInstance().get(RemoteConfigProvider::class.java).get("firebase")
        }.onFailure {
            Logger.tag("REMOTE_CONFIG").d("$it: getRemoteConfig() failed")
        }.getOrNull()
    }

    private val minimumFetchInterval = 21600L

    private val remoteConfigParameters = hashMapOf<String, RemoteConfigCodec<*>>().apply {
        put("debuggable_users", DebuggableUserRemoteConfig())
    }

    override fun setDefaults() {
        val builder = RemoteConfigSettings.Builder()
        builder.setMinimumFetchInterval(minimumFetchInterval)
        val configSettings = RemoteConfigSettings(builder)

        firebaseRemoteConfig?.run {
            // Applies the fetch-interval settings on the config's executor. The returned task is
            // not awaited before the defaults below are built.
            Tasks.call(executor, ConfigSettingsCallable(this, configSettings))
            // Each default comes from its codec's serialize(); for example, debuggable_users takes
            // its default from DebuggableUserRemoteConfig.
            val defaults: Map<String, Any> = remoteConfigParameters.entries.associate { it.key to it.value.serialize() }
            // Byte array values are stored as text, everything else via toString()
            val stringDefaults = HashMap<String, String>()
            for ((key, value) in defaults) {
                if (value is ByteArray) {
                    stringDefaults[key] = String(value)
                } else {
                    stringDefaults[key] = value.toString()
                }
            }
            // Wraps the string defaults in a snapshot with the default fetch time, empty
            // experiments and personalization, and 0L as the last argument.
            val defaultsSnapshot = try {
                val fetchTime = ConfigSnapshot.DEFAULT_FETCH_TIME
                val experiments = JSONArray()
                val personalization = JSONObject()
                val configs = JSONObject(stringDefaults)
                ConfigSnapshot(configs, fetchTime, experiments, personalization, 0L)
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                Tasks.forResult<Void?>(null)
                // Leaves setDefaults entirely, so nothing is written to the defaults cache.
                return
            }
            defaultsCache.put(defaultsSnapshot).onSuccessTask(FirebaseExecutors.directExecutor()) { Tasks.forResult<Void?>(null) }
        }
    }

    override fun fetchRemoteConfig() {
        runCatching {
            // onSuccess below runs whenever this call returns without throwing, including when the
            // config is null.
            firebaseRemoteConfig?.fetch()
        }.onSuccess {
            remoteConfigParameters.keys.forEach {
                runCatching {
                    // Decodes each registered key only to log the values that fail; the decoded
                    // result is thrown away.
                    getRemoteValue<Any>(it)
                }.onFailure { exception ->
                    Logger.tag("REMOTE_CONFIG").d("$it parsing error: ${firebaseRemoteConfig?.getString(it)}")
                }
            }
        }.onFailure {
            Logger.tag("REMOTE_CONFIG").e("$it: remoteConfig fetch error")
        }
    }

    /**
     * A cold flow: each collection decodes the current value once and emits null when no list is
     * available.
     */
    override fun getDebuggableUsersId(): Flow<List<UserTag>?> = flow {
        val visitors = getRemoteValue<List<DebuggableUserEntity>>("debuggable_users")?.map { it.toUserTag() }
        emit(visitors)
    }

    /** 원격구성된 데이터를 불러와 역직렬화한 뒤, 없거나 에러가 발생할 경우 기본값을 반환한다. */
    private fun <T> getRemoteValue(key : String): T? {
        val remoteValue = firebaseRemoteConfig?.getString(key)
        return remoteConfigParameters[key]?.run {
            runCatching {
                // A null config gives an empty string here. A thrown error or a null result falls
                // back to the codec default, and an unregistered key returns null.
                deserialize(remoteValue ?: "")
            }.getOrNull() ?: getDefault()
        } as T?
    }
}
