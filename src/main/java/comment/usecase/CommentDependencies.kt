/*
 * Groups an IdProvider and a LogWriter into one holder whose properties cannot be reassigned.
 */
package comment.usecase

import app.contract.IdProvider
import app.paging.LogWriter

class CommentDependencies(
    val serverTimeRepository: IdProvider,
    val logger: LogWriter,
)
