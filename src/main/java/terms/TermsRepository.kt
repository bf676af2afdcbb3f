/*
 * Suspending call that records a registered user's agreement to the terms of use and returns a
 * Long.
 */
package terms

import auth.model.AuthUser

interface TermsRepository {
    suspend fun agreeTermsOfUse(registeredUser: AuthUser.RegisteredUser): Long
}
