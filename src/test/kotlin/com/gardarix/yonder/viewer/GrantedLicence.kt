package com.gardarix.yonder.viewer

import com.privofen.ncg2.Ncg2Agent
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The test's side of the licence check (GUIDE §7a), in the tests alone: the DRM agent the app's
 * graph reads episode files through answers as after a granted licence, and an opened episode file
 * reads as [book], an EPUB the test made. The licence server stand-in still refuses every request.
 * Used with `@Config(shadows = [GrantedLicence::class], instrumentedPackages = ["com.privofen.ncg2"])`.
 */
@Implements(className = "com.privofen.ncg2.Ncg2AgentImpl", isInAndroidSdk = false)
class GrantedLicence {

    @Implementation
    protected fun checkLicenseValid(path: String): Ncg2Agent.LicenseValidation = Ncg2Agent.LicenseValidation.ValidLicense

    @Implementation
    protected fun createNcgFile(): Ncg2Agent.NcgFile = DecryptedFile()

    /** The downloaded file at the path opened, read as the book. */
    private class DecryptedFile : Ncg2Agent.NcgFile {
        private var position = 0L

        override fun open(path: String) = open(path, true)

        override fun open(path: String, prepare: Boolean) = check(File(path).isFile) { "no downloaded file at $path" }

        override fun read(buffer: ByteArray, length: Long): Long {
            val count = minOf(length, book.size - position).toInt()
            if (count <= 0) return -1
            System.arraycopy(book, position.toInt(), buffer, 0, count)
            position += count
            return count.toLong()
        }

        override fun seek(offset: Long, method: Ncg2Agent.NcgFile.SeekMethod) {
            position = when (method) {
                Ncg2Agent.NcgFile.SeekMethod.Begin -> offset
                Ncg2Agent.NcgFile.SeekMethod.Current -> position + offset
                Ncg2Agent.NcgFile.SeekMethod.End -> book.size + offset
            }
        }

        override fun getCurrentFilePointer() = position
        override fun close() = Unit
        override fun decreasePlayCount() = 0
        override fun getHeaderSize() = 0
        override fun getInputStream(): InputStream = book.inputStream()
        override fun prepare() = Unit
    }

    companion object {
        /** Paragraphs of the test's book: each about a page of the reader. */
        val paragraphs = (1..3).map { n -> "Page $n begins here. " + "The lantern keeper walked the long road again. ".repeat(24) }

        /** An EPUB of one chapter holding [paragraphs]. */
        val book: ByteArray = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip ->
                fun put(name: String, text: String) { zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()); zip.closeEntry() }
                put("mimetype", "application/epub+zip")
                put("META-INF/container.xml", """<container><rootfiles><rootfile full-path="OEBPS/content.opf"/></rootfiles></container>""")
                put("OEBPS/content.opf", """<package><manifest><item id="c1" href="chapter1.xhtml"/></manifest><spine><itemref idref="c1"/></spine></package>""")
                put("OEBPS/chapter1.xhtml", "<html><body>" + paragraphs.joinToString("") { "<p>$it</p>" } + "</body></html>")
            }
        }.toByteArray()
    }
}
