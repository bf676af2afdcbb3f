/*
 * IOException for decompression failures; a wrapped exception survives only as its toString
 * message.
 */
package com.cymenix.android.epubreader.internal.core.file.processor

import java.io.IOException

class DecompressException: IOException{
    constructor(message: String): super(message)
    constructor(exception: Exception): super(exception.toString())
}
