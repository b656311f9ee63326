/*
 * Checks DownloadHelper under Robolectric in two ways: how a file name is taken from a
 * Content-Disposition header, and which activity or toast openDownloadedFile leads to when the
 * file was stored, when it is missing, and when no app can view it.
 */
package com.example

import android.app.Application
import android.app.DownloadManager
import android.content.Intent
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.util.DownloadHelper
import com.example.util.DownloadedFileInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(AndroidJUnit4::class)
class DownloadHelperTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun resolveFileNameDecodesThenSanitises() {
        val url = "https://portal-sekolah.example/unduh"
        // Decoding runs before sanitising, so %2F first becomes a slash and then an underscore,
        // which gives a_b.pdf rather than a path.
        assertEquals("a_b.pdf", DownloadHelper.resolveFileName(url, "attachment; filename=\"a%2Fb.pdf\"", null))
        // A malformed escape such as %zz leaves the name as it was instead of failing.
        assertEquals("nilai%zz.pdf", DownloadHelper.resolveFileName(url, "attachment; filename=\"nilai%zz.pdf\"", null))
    }

    @Test
    fun openDownloadedFileFallsBack() {
        val app = shadowOf(context)
        // An older file holds the name in Downloads: the stored Uri, the file this download wrote,
        // opens, with the type its extension gives.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        File(downloads.apply { mkdirs() }, "tugas.docx").writeText("lama")
        val stored = "content://downloads/all_downloads/12"
        DownloadHelper.openDownloadedFile(context, DownloadedFileInfo("tugas.docx", stored, "application/octet-stream"))
        app.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(stored, it.dataString)
            assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", it.type)
        }

        // Nothing to open: the system Downloads view.
        DownloadHelper.openDownloadedFile(context, DownloadedFileInfo("hilang.pdf"))
        // hilang.pdf has neither a stored Uri nor a file in Downloads.
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, app.nextStartedActivity.action)

        // No app for it: the user is told.
        app.checkActivities(true)
        // checkActivities(true) makes the shadow refuse intents that no activity resolves, so the
        // ACTION_VIEW start fails and openDownloadedFile shows a toast instead.
        DownloadHelper.openDownloadedFile(context, DownloadedFileInfo("tugas.docx", stored))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Tidak ditemukan aplikasi"))
    }
}
