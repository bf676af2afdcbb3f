package m2

import java.io.IOException

/**
 * True for failures of the connection itself (no network, timeout, broken stream), which the
 * screens answer with a retry rather than an error message from the server.
 */
fun Throwable.isNetworkError(): Boolean = this is IOException
