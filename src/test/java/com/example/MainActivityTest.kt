/*
 * Drives MainActivity through Robolectric and the Compose test rule. The tests pass the splash,
 * reach the portal WebView, handle a main-frame load error and its retry, and follow downloads
 * through to the success dialog. passSplash comes first in each portal test, because the WebView
 * only exists after the splash. The helpers request, offline and complete feed fake inputs to the
 * WebView client and the download receiver, and downloadIds reads back the requests the shadow
 * DownloadManager received.
 */
package com.example

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val storage = TemporaryFolder()

    private val portal = "https://portal-sekolah.example/"

    private fun passSplash(): WebView {
        // Both clocks move: the Compose clock drives the splash's delay and the main looper runs
        // what that posts, so 3 s covers the 2 s splash with room to spare.
        compose.mainClock.advanceTimeBy(3_000)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        compose.waitForIdle()
        // The WebView sits inside the Compose hierarchy, so it is found by walking down from the
        // decor view.
        return compose.activity.window.decorView.findWebView()
    }

    /**
     * mainFrame chooses between the portal page itself and a sub-resource under it, which is how
     * the error test tells the two apart.
     */
    private fun request(mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(if (mainFrame) portal else "${portal}logo.png")
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * A host lookup failure whose description is expected to appear word for word on the error
     * screen.
     */
    private val offline = object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
    }

    private fun complete(downloadId: Long) {
        // Sends the broadcast that DownloadManager sends on completion, then runs the main looper
        // so the receiver handles it and Compose recomposes.
        compose.activity.sendBroadcast(
            Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId)
        )
        ShadowLooper.idleMainLooper()
        compose.waitForIdle()
    }

    private val downloadManager get() = compose.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Reads every id in cursor order; generateSequence stops at the first null, which comes once
     * moveToNext returns false.
     */
    private fun downloadIds(): List<Long> = downloadManager.query(DownloadManager.Query()).use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) else null }.toList()
    }

    @Test
    fun splashThenPortalInWebView() {
        // The app name appears only on the splash, so its absence afterwards shows the splash has
        // been replaced.
        compose.onNodeWithText("Portal Sekolah").assertExists()
        val webView = passSplash()
        compose.onNodeWithText("Portal Sekolah").assertDoesNotExist()

        assertEquals(portal, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.domStorageEnabled)
        // Its client keeps the portal's links in the WebView.
        assertFalse(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(mainFrame = true)))
    }

    @Test
    fun mainFrameErrorShowsRetryThatReloads() {
        val webView = passSplash()
        val client = shadowOf(webView).webViewClient

        // An error on a sub-resource such as an image must leave the page in place, with no error
        // screen.
        client.onReceivedError(webView, request(mainFrame = false), offline)
        compose.waitForIdle()
        compose.onNodeWithText("Coba Lagi").assertDoesNotExist()

        client.onReceivedError(webView, request(mainFrame = true), offline)
        compose.waitForIdle()
        compose.onNodeWithText("Halaman tidak dapat dimuat").assertExists()
        compose.onNodeWithText("net::ERR_NAME_NOT_RESOLVED").assertExists()
        // While the error screen shows, the WebView is hidden rather than removed, and the retry
        // reloads that same instance.
        assertEquals(View.GONE, webView.visibility)

        compose.onNodeWithText("Coba Lagi").performClick()
        compose.waitForIdle()
        assertEquals(1, shadowOf(webView).reloadInvocations)
        assertEquals(View.VISIBLE, webView.visibility)
        compose.onNodeWithText("Halaman tidak dapat dimuat").assertDoesNotExist()
    }

    @Test
    fun downloadEndsInDialogThatOpensTheFile() {
        val root = storage.newFolder("sdcard").toPath()
        ShadowEnvironment.setExternalStorageDirectory(root)
        ShadowEnvironment.setExternalStoragePublicDirectory(root)
        val webView = passSplash()
        val url = "${portal}unduh?id=7"
        CookieManager.getInstance().setCookie(url, "sesi=abc123")

        shadowOf(webView).downloadListener.onDownloadStart(
            url, "PortalTest/1.0", "attachment; filename=\"rapor%20semester.pdf\"", "application/pdf", 2048
        )
        assertEquals(1, shadowOf(downloadManager).requestCount)
        val downloadId = downloadIds().single()
        val request = shadowOf(shadowOf(downloadManager).getRequest(downloadId))
        // The title is the percent-decoded header name. The headers carry, in this order, the
        // cookie stored for the URL, the user agent from the callback and the portal as Referer.
        assertEquals("rapor semester.pdf", request.title)
        assertEquals(
            listOf("Cookie" to "sesi=abc123", "User-Agent" to "PortalTest/1.0", "Referer" to portal),
            request.requestHeaders.map { it.first to it.second }
        )
        // The destination is the public Downloads folder under the temporary root set above.
        val file = File(root.toFile(), "Download/rapor semester.pdf")
        assertEquals(file.path, request.destination.path)

        // The file gets content and the request a successful status before the completion
        // broadcast, as a finished download would have.
        file.writeText("%PDF-1.4")
        request.status = DownloadManager.STATUS_SUCCESSFUL
        complete(downloadId)
        compose.onNodeWithText("Unduhan Selesai").assertExists()
        compose.onNodeWithText("rapor semester.pdf", substring = true).assertExists()

        compose.onNodeWithText("Buka").performClick()
        compose.waitForIdle()
        val opened = shadowOf(compose.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The file opens through a content Uri under the app's FileProvider authority, with the
        // MIME type the download reported.
        assertEquals("content", opened.data?.scheme)
        assertEquals("com.example.fileprovider", opened.data?.authority)
        assertEquals("application/pdf", opened.type)
        compose.onNodeWithText("Unduhan Selesai").assertDoesNotExist()

        // A link the DownloadManager cannot take: its error reaches the user.
        shadowOf(webView).downloadListener.onDownloadStart("ftp://portal-sekolah.example/a.pdf", "", null, null, 0)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Gagal memulai unduhan"))
    }

    @Test
    fun onlyThisScreensSuccessfulDownloadsShowTheDialog() {
        val webView = passSplash()
        val listener = shadowOf(webView).downloadListener
        listener.onDownloadStart("${portal}a.pdf", "", null, "application/pdf", 1)
        listener.onDownloadStart("${portal}b.pdf", "", null, "application/pdf", 1)
        // Destructuring follows query order, so the a.pdf request becomes failed and the b.pdf
        // request becomes succeeded.
        val (failed, succeeded) = downloadIds()

        // The sum of both ids plus 100 is an id this screen never started, so its completion must
        // be ignored.
        complete(succeeded + failed + 100)
        shadowOf(shadowOf(downloadManager).getRequest(failed)).status = DownloadManager.STATUS_FAILED
        // A failed download from this screen shows no dialog either.
        complete(failed)
        compose.onNodeWithText("Unduhan Selesai").assertDoesNotExist()

        shadowOf(shadowOf(downloadManager).getRequest(succeeded)).status = DownloadManager.STATUS_SUCCESSFUL
        complete(succeeded)
        compose.onNodeWithText("b.pdf", substring = true).assertExists()
        compose.onNodeWithText("Oke").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Unduhan Selesai").assertDoesNotExist()
    }
}
