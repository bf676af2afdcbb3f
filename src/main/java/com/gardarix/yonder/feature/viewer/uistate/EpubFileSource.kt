/*
 * Adapts an EPubFile to the EpubFileInfo interface by forwarding seek, length and read calls
 * unchanged.
 */
package com.gardarix.yonder.feature.viewer.uistate

import app.viewer.position.EpubFileInfo
import viewer.EPubFile

class EpubFileSource(private val ePubFile: EPubFile) :
    EpubFileInfo {
    override fun seek(position: Long) {
        ePubFile.seek(position)
    }

    override fun length(): Long = ePubFile.length()

    override fun read(byteArray: ByteArray, offset: Int, length: Int): Int =
        ePubFile.read(byteArray, offset, length)
}
