package app.error

/** A failure the user can retry, such as a network error, as opposed to one a retry cannot fix. */
interface RefreshableException
