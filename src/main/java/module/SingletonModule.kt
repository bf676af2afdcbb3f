package module

/**
 * A module instance the application component is built with; it is the server config module the
 * network bindings read the base URL setting from.
 */
class SingletonModule : di.ServerConfigModule()
