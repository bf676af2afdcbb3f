/*
 * Adapts a DRM content file to the reader's EPubFile interface. Every seek is measured from the
 * start of the file.
 */
package db

import com.privofen.ncg2.Ncg2Agent
import viewer.EPubFile

/** An opened DRM content file read by the EPUB reader through [EPubFile]. */
class ViewerFile(private val file: Ncg2Agent.NcgFile) : EPubFile {
    override fun seek(j: Long) = file.seek(j, Ncg2Agent.NcgFile.SeekMethod.Begin)

    override fun length(): Long {
        val position = file.currentFilePointer
        // Finds the size by seeking to the end, then goes back to the saved position so that a
        // length call does not move later reads.
        file.seek(0, Ncg2Agent.NcgFile.SeekMethod.End)
        val length = file.currentFilePointer
        file.seek(position, Ncg2Agent.NcgFile.SeekMethod.Begin)
        return length
    }

    override fun read(bArr: ByteArray, i: Int, i2: Int): Int {
        // At offset 0 the data goes straight into the caller's array. Otherwise it goes through a
        // temporary buffer, and only the count actually read is copied.
        if (i == 0) return file.read(bArr, i2.toLong()).toInt()
        val buffer = ByteArray(i2)
        val count = file.read(buffer, i2.toLong()).toInt()
        if (count > 0) System.arraycopy(buffer, 0, bArr, i, count)
        return count
    }
}

/** The viewer repository names the opened content file by this name. */
typealias ViewerContent = ViewerFile
