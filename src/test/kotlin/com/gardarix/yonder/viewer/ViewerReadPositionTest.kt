package com.gardarix.yonder.viewer

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.domain.model.DataResult
import com.gardarix.yonder.feature.viewer.EpubFileCollector
import com.gardarix.yonder.feature.viewer.NovelViewerActivity
import com.gardarix.yonder.feature.viewer.fragment.ViewerNavigationBarFragment
import com.gardarix.yonder.feature.viewer.uistate.EpubFileSource
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import viewer.EPubFile

/** The navigation bar's read position slider, with a book open behind the licence check (GUIDE §7a). */
class ViewerReadPositionTest : AppTest() {

    /** An EPUB whose one chapter is "word0 word1 …", as a random-access file. */
    private fun book(words: Int): EPubFile {
        val bytes = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry("mimetype")); zip.write("application/epub+zip".toByteArray())
                zip.putNextEntry(ZipEntry("OEBPS/chapter.xhtml"))
                zip.write("<html><body><p>${(0 until words).joinToString(" ") { "word$it" }}</p></body></html>".toByteArray())
            }
        }.toByteArray()
        return object : EPubFile {
            var at = 0
            override fun seek(j: Long) { at = j.toInt() }
            override fun length() = bytes.size.toLong()
            override fun read(bArr: ByteArray, i: Int, i2: Int): Int =
                minOf(i2, bytes.size - at).also { if (it > 0) { bytes.copyInto(bArr, i, at, at + it); at += it } }.takeIf { it > 0 } ?: -1
        }
    }

    /** The number of the first word the reader shows. */
    private fun NovelViewerActivity.firstWord(): Int? =
        views(binding.epubReaderView).filterIsInstance<TextView>().firstOrNull { it.isShown }?.text?.toString()
            ?.substringBefore(' ')?.removePrefix("word")?.toIntOrNull()

    private fun NovelViewerActivity.navigationBar(): ViewerNavigationBarFragment? {
        fun all(f: List<Fragment>): List<Fragment> = f.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(supportFragmentManager.fragments).filterIsInstance<ViewerNavigationBarFragment>().firstOrNull()
    }

    /** The slider let go at its middle moves the reader to the middle of the book. */
    @Test
    fun sliderMovesTheReaderToItsPosition() {
        val activity = launch(NovelViewerActivity::class.java, Intent(app, NovelViewerActivity::class.java).putExtra("titleId", 101L).putExtra("episodeId", 10101L)).get()
        // What GetEPubFileUseCase returns after a granted licence, handed to the viewer in this test alone.
        activity.lifecycleScope.launch { EpubFileCollector(activity).emit(DataResult.Success(EpubFileSource(book(2000)))) }
        waitFor { activity.firstWord() == 0 && activity.navigationBar()?.view?.let { it.width > 0 } == true }
        val slider = activity.navigationBar()!!.binding.brightnessSlider
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            slider.dispatchTouchEvent(MotionEvent.obtain(time, time, it, slider.width / 2f, slider.height / 2f, 0))
        }
        waitFor { (activity.firstWord() ?: 0) > 0 }
        assertEquals("50%", activity.navigationBar()!!.binding.settingsTitle.text.toString())
        assertTrue("${activity.firstWord()}", activity.firstWord()!! in 800..1200)
    }
}
