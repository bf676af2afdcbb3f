/*
 * Aliases only: both names resolve to the existing network types, so no new type or instance is
 * created.
 */
package w9

/*
 * The purchased-titles repository names the display service (paged lists) and the user data service
 * (the purchased list update) by these names; each is the same service.
 */
typealias HomeApiService = network.api.DisplayApiService
typealias LibraryApiService = network.api.UserDataApi
