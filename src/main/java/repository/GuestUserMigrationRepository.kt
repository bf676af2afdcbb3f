/*
 * Moves data from one user id to another in one suspending call.
 */
package repository

interface GuestUserMigrationRepository {
    suspend fun migrate(oldUserIdNo: String, newUserIdNo: String)
}
