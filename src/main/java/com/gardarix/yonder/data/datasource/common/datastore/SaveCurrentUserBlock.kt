/*
 * Serializes the given user to JSON and stores it in a mutable preferences snapshot under the key
 * for its subtype. The JSON codec comes from globalUserPreferences, and each branch uses the
 * serializer of the concrete subtype.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.MutablePreferences

import com.gardarix.yonder.data.entity.auth.UserEntity

internal class SaveCurrentUserBlock(
    private val user: UserEntity,
    private val globalUserPreferences: GlobalUserPreferences,
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        when (user) {
            is UserEntity.SignUpUserEntity.SnsUserEntity -> preferences.apply {
                set(
                    globalUserPreferences.userSns,
                    globalUserPreferences.json.encodeToString(
                        UserEntity.SignUpUserEntity.SnsUserEntity.serializer(),
                        user,
                    ),
                )
                // Dropping the email entry leaves one signed-up user stored, so a saved SNS user
                // replaces any email user.
                remove(globalUserPreferences.userEmail)
            }
            is UserEntity.SignUpUserEntity.EmailUserEntity -> preferences.apply {
                set(
                    globalUserPreferences.userEmail,
                    globalUserPreferences.json.encodeToString(
                        UserEntity.SignUpUserEntity.EmailUserEntity.serializer(),
                        user,
                    ),
                )
                // This is the SNS branch in reverse. Saving a guest removes neither signed-up key,
                // so guest and signed-up entries can coexist.
                remove(globalUserPreferences.userSns)
            }
            is UserEntity.GuestUserEntity ->
                preferences.set(
                    globalUserPreferences.userGuest,
                    globalUserPreferences.json.encodeToString(
                        UserEntity.GuestUserEntity.serializer(),
                        user,
                    ),
                )
        }
    }
}
