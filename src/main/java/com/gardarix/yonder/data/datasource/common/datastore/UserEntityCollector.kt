/*
 * Maps each Preferences snapshot to a UserEntity and passes it downstream. Stored users are
 * decoded from JSON with the json instance from GlobalUserPreferences, and the guest fallback
 * reads the same snapshot.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import com.gardarix.yonder.data.entity.auth.UserEntity
import kotlinx.coroutines.flow.FlowCollector

class UserEntityCollector(
    private val collector: FlowCollector<UserEntity?>,
    private val preferences: GlobalUserPreferences,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The stored SNS user wins over the e-mail user; with neither, a guest entity is built.
        val userEntity: UserEntity? = when {
            value[preferences.userSns] != null -> {
                // The !! follows a non-null check of the same key. Malformed JSON makes
                // decodeFromString throw, and the exception leaves emit and ends collection.
                preferences.json.decodeFromString<UserEntity.SignUpUserEntity.SnsUserEntity>(value[preferences.userSns]!!)
            }

            value[preferences.userEmail] != null -> preferences.json.decodeFromString<UserEntity.SignUpUserEntity.EmailUserEntity>(
                value[preferences.userEmail]!!,
            )

            else -> preferences.getGuestUserEntity(value)
        }
        collector.emit(userEntity)
    }
}
