/*
 * Pairs a user id string with a list of sub-genre ids, compared by value.
 */
package onboarding

data class UserOnBoardingData(
    val userIdNo: String,
    val subGenreIds: List<Long>,
)
