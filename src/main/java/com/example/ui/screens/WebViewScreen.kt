/*
 * Shows the portal page in a WebView that fills the screen, and swaps in an error panel with a
 * retry button when the main page fails to load. Downloads started from the page go to
 * DownloadHelper, and their ids are kept so that a receiver for DownloadManager's completion
 * broadcast handles only this screen's downloads and offers to open the finished file in a dialog.
 * Three pieces of state connect the callbacks. The WebViewClient sets errorMessage and the retry
 * button clears it. The download listener fills startedDownloads and the receiver empties it. The
 * receiver sets completedFile and the dialog clears it.
 */
package com.example.ui.screens

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.example.ui.components.DownloadSuccessDialog
import com.example.ui.theme.BackgroundLight
import com.example.ui.theme.NavyPrimary
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary
import com.example.util.DownloadHelper
import com.example.util.DownloadedFileInfo

/**
 * Loaded only once, when the WebView is created; retry reloads whatever page the WebView currently
 * holds.
 */
private const val PORTAL_URL = "https://portal-sekolah.example/"

// Content of the retry button: refresh icon followed by the "Coba Lagi" label
internal val retryButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Refresh, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(modifier = Modifier.width(8.dp))
    Text("Coba Lagi", fontWeight = FontWeight.SemiBold)
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen() {
    val context = LocalContext.current
    // Description of the main-frame load error; null while the page is shown.
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // Null until the AndroidView factory runs; the retry button needs it to reach the same WebView
    // instance.
    var webView by remember { mutableStateOf<WebView?>(null) }
    // Downloads started from this screen, by DownloadManager id.
    val startedDownloads = remember { mutableMapOf<Long, DownloadedFileInfo>() }
    // A non-null value shows the success dialog; both dialog actions set it back to null.
    var completedFile by remember { mutableStateOf<DownloadedFileInfo?>(null) }

    // Keyed on context, so a new context unregisters the old receiver and registers a fresh one;
    // onDispose also unregisters it when the screen leaves composition.
    DisposableEffect(context) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                // Falls back to -1 when the extra is missing; nothing is stored under that id, so
                // the next line returns early.
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                // Removing rather than reading skips downloads not started here and handles each
                // id at most once. For example, a broadcast for id 42 that is not in the map
                // returns without effect.
                val fileInfo = startedDownloads.remove(downloadId) ?: return
                val downloadManager =
                    receiverContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // use closes the cursor. A missing row or any status other than successful leaves
                // completedFile unchanged, so no dialog appears.
                downloadManager.query(DownloadManager.Query().setFilterById(downloadId)).use { cursor ->
                    if (cursor.moveToFirst() &&
                        cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) ==
                        DownloadManager.STATUS_SUCCESSFUL
                    ) {
                        val localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                        // copy keeps the fileName and mimeType recorded by the listener and adds
                        // the written file's Uri, which openDownloadedFile tries before looking
                        // the name up in Downloads.
                        completedFile = fileInfo.copy(uriString = localUri)
                    }
                }
            }
        }
        // Exported: the completion broadcast comes from the system's download process.
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED
        )
        onDispose { context.unregisterReceiver(receiver) }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // update reruns when errorMessage changes and hides the WebView with GONE instead of
        // removing it, so the same instance and its current page stay available for reload.
        AndroidView(
            factory = { viewContext ->
                WebView(viewContext).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    // A WebViewClient keeps the portal's links inside the app.
                    webViewClient = object : WebViewClient() {
                        override fun onReceivedError(
                            view: WebView,
                            request: WebResourceRequest,
                            error: WebResourceError
                        ) {
                            // A failed image or script leaves the page as it is.
                            if (request.isForMainFrame) {
                                // A non-null value both hides the WebView through update and
                                // supplies the detail line of the error panel.
                                errorMessage = error.description.toString()
                            }
                        }
                    }
                    // The listener's mimeType is stored beside the name that DownloadHelper
                    // resolved, keyed by the enqueued id that the receiver later looks up.
                    setDownloadListener { url, userAgent, contentDisposition, mimeType, _ ->
                        DownloadHelper.startDownload(
                            viewContext,
                            url,
                            userAgent,
                            contentDisposition,
                            mimeType,
                            onDownloadStarted = { downloadId, fileName ->
                                startedDownloads[downloadId] = DownloadedFileInfo(fileName, mimeType = mimeType)
                            },
                            onError = { message -> Toast.makeText(viewContext, message, Toast.LENGTH_LONG).show() }
                        )
                    }
                    loadUrl(PORTAL_URL)
                    // The factory runs once per AndroidView, so this is the only place the state
                    // receives the instance.
                    webView = this
                }
            },
            update = { it.visibility = if (errorMessage == null) View.VISIBLE else View.GONE },
            modifier = Modifier.fillMaxSize()
        )

        // Drawn after the AndroidView inside the Box, so the panel covers the area the hidden
        // WebView leaves.
        errorMessage?.let { message ->
            Column(
                modifier = Modifier.fillMaxSize().background(BackgroundLight).padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "Halaman tidak dapat dimuat",
                    color = TextPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(message, color = TextSecondary, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.height(24.dp))
                // Clearing the message first makes the WebView visible again before reloading; a
                // repeated main-frame failure sets a new message through onReceivedError.
                Button(
                    onClick = {
                        errorMessage = null
                        webView?.reload()
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = NavyPrimary),
                    content = retryButtonContent
                )
            }
        }
    }

    // Shown outside the Box. Because both actions clear completedFile, each successful download
    // shows the dialog at most once.
    completedFile?.let { fileInfo ->
        DownloadSuccessDialog(
            fileName = fileInfo.fileName,
            onOpen = {
                DownloadHelper.openDownloadedFile(context, fileInfo)
                completedFile = null
            },
            onDismiss = { completedFile = null }
        )
    }
}
