package api

/*
 * The component code and some repositories name the Retrofit services of network.api by these
 * names; each is the same service.
 */
typealias AccountApi = network.api.AuthApi
typealias ContentApi = network.api.DisplayApiService
typealias MemberApi = network.api.PaymentApiService
typealias ReadHistoryApi = network.api.UserDataApi
typealias UserDataApi = network.api.UserDataApi
typealias DisplayApiService = network.api.DisplayApiService
