package module

/** A module instance the application component is built with; it keeps no state. */
class ComponentModule
