/*
 * A nested object whose log call writes a debug line through Logger.
 */
package mi

import logging.Logger

/**
 * The debug log the state pipelines write to; its lines go to the app's [Logger].
 */
object AppLogger {
    object Log2 {
        fun log(message: String) = Logger.log(message)
    }
}
