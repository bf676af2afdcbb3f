/*
 * Deletes the stored entry for the given user from a mutable preferences snapshot, choosing the
 * key by the user's subtype.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.MutablePreferences

import com.gardarix.yonder.data.entity.auth.UserEntity

internal class RemoveCurrentUserBlock(
    private val currentUser: UserEntity,
    private val globalUserPreferences: GlobalUserPreferences,
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        // Only the key that matches the subtype is removed; entries for the other user kinds stay
        // in place.
        when (currentUser) {
            is UserEntity.SignUpUserEntity.SnsUserEntity -> preferences.remove(
                globalUserPreferences.userSns,
            )
            is UserEntity.GuestUserEntity -> preferences.remove(globalUserPreferences.userGuest)
            is UserEntity.SignUpUserEntity.EmailUserEntity -> preferences.remove(globalUserPreferences.userEmail)
        }
    }
}
