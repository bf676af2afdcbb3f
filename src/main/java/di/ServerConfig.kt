/*
 * Reads the API base URL from configuration and wraps it in the ServerConfig that the provider
 * hands to the network layer.
 */
package di

/**
 * Where the app's API server is. The base URL is a setting, not part of the code: the system
 * property `yonder.api.baseUrl`, else the environment variable `YONDER_API_BASE_URL`. The run
 * command and the tests point it at the server stand-in.
 */
open class ServerConfigModule {
    /**
     * The system property wins over the environment variable. A trailing slash is added when
     * absent, so "api" becomes "api/". With neither set, error throws IllegalStateException.
     */
    open fun baseUrl(): String =
        (System.getProperty(BASE_URL_PROPERTY) ?: System.getenv(BASE_URL_ENV))
            ?.let { if (it.endsWith("/")) it else "$it/" }
            ?: error("API base URL not set: give -D$BASE_URL_PROPERTY=<url> or $BASE_URL_ENV")

    companion object {
        const val BASE_URL_PROPERTY = "yonder.api.baseUrl"
        const val BASE_URL_ENV = "YONDER_API_BASE_URL"
    }
}

/** The server settings the network layer is built with. */
data class ServerConfig(val baseUrl: String)

object ServerConfigProvider {
    @JvmStatic
    fun provide(module: ServerConfigModule): ServerConfig = ServerConfig(module.baseUrl())
}
