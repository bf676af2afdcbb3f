/*
 * Gives Retrofit services extra names; a typealias makes no new type, so ContentApi and
 * ManualCollectionApi inject the same binding.
 */
package api

/*
 * The component code and some repositories name the Retrofit services of network.api by these
 * names; each is the same service.
 */
typealias AccountApi = network.api.AuthApi
typealias ReadHistoryApi = network.api.UserDataApi
typealias UserDataApi = network.api.UserDataApi
typealias ContentApi = network.api.DisplayApiService
typealias MemberApi = network.api.PaymentApiService
typealias ManualCollectionApi = network.api.DisplayApiService
