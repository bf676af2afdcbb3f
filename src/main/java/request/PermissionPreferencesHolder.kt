package request

/** The header fields of a billing request. */
class PermissionPreferencesHolder(val values: Map<String, String>)
