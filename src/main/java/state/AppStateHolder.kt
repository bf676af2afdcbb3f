package state

/** The application-wide state holder the component provides as a singleton; it keeps no state yet. */
class AppStateHolder
