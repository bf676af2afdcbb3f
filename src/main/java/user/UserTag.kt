package user

/** A user named in the remote configuration, by the user's id number. */
data class UserTag(
    val id: String,
)
