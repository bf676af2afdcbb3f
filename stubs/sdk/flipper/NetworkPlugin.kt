package flipper

/**
 * Stand-in for Flipper's network inspection plugin (a desktop debugging tool that is not in the
 * dependency set): the component builds it, and it inspects nothing.
 */
class NetworkPlugin
