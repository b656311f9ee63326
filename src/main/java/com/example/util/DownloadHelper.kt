package com.example.util

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Locale

object DownloadHelper {

    /**
     * Resolves the most appropriate filename based on HTTP headers and URL details.
     */
    fun resolveFileName(url: String, contentDisposition: String?, mimeType: String?): String {
        var fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        
        // Try decoding URL if guessFileName kept it encoded
        try {
            // Decoding runs before sanitizing so that encoded separators are caught too:
            // "a%2Fb.pdf" becomes "a/b.pdf", then "a_b.pdf". A malformed escape leaves the name
            // undecoded.
            fileName = URLDecoder.decode(fileName, StandardCharsets.UTF_8.name())
        } catch (e: Exception) {
            // Keep as is if it fails
        }
        
        // Sanitize characters that are problematic on local storage
        return fileName.replace(Regex("[\\\\/:*?\"<>|]"), "_")
    }

    /**
     * Start using Android's system DownloadManager and pass the WebView cookies along.
     */
    fun startDownload(
        context: Context,
        url: String,
        userAgent: String,
        contentDisposition: String?,
        mimeType: String?,
        onDownloadStarted: (downloadId: Long, fileName: String) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            val fileName = resolveFileName(url, contentDisposition, mimeType)
            
            val request = DownloadManager.Request(Uri.parse(url)).apply {
                // Pass the WebView session cookies for this URL
                val cookieString = CookieManager.getInstance().getCookie(url)
                // getCookie returns null when the WebView holds no cookie for this URL, and the
                // header is then left out.
                if (!cookieString.isNullOrEmpty()) {
                    addRequestHeader("Cookie", cookieString)
                }
                
                // Standard User-Agent pass-through
                if (userAgent.isNotEmpty()) {
                    addRequestHeader("User-Agent", userAgent)
                }
                
                // Standard Referer
                addRequestHeader("Referer", "https://portal-sekolah.example/")

                setTitle(fileName)
                setDescription("Mengunduh file dari Portal Sekolah...")
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setAllowedOverMetered(true)
                setAllowedOverRoaming(true)
                // The sanitized name has no path separators. openDownloadedFile later looks for
                // this same name in public Downloads.
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            }

            // as? gives null instead of throwing if the service is unavailable.
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            if (downloadManager != null) {
                val downloadId = downloadManager.enqueue(request)
                // This callback runs inside the try, so an exception it throws is reported through
                // onError.
                onDownloadStarted(downloadId, fileName)
            } else {
                onError("DownloadManager tidak tersedia pada perangkat")
            }
        } catch (e: Exception) {
            onError("Gagal memulai unduhan: ${e.localizedMessage ?: "Terjadi kesalahan"}")
        }
    }

    /**
     * Opens a locally downloaded file using FileProvider (for safe sharing) or standard Uri triggers.
     */
    fun openDownloadedFile(context: Context, fileInfo: DownloadedFileInfo) {
        try {
            val fileName = fileInfo.fileName
            var mimeType = fileInfo.mimeType
            
            // Map known extensions to a MIME type; otherwise guess from the extension if missing or octet-stream
            val ext = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
            // Listed extensions override any stored MIME type. For other extensions the stored
            // type is kept unless it is blank or octet-stream.
            when (ext) {
                "apk" -> mimeType = "application/vnd.android.package-archive"
                "pdf" -> mimeType = "application/pdf"
                "doc" -> mimeType = "application/msword"
                "docx" -> mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                "xls" -> mimeType = "application/vnd.ms-excel"
                "xlsx" -> mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                "ppt" -> mimeType = "application/vnd.ms-powerpoint"
                "pptx" -> mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                "zip" -> mimeType = "application/zip"
                "rar" -> mimeType = "application/x-rar-compressed"
                "png" -> mimeType = "image/png"
                "jpg", "jpeg" -> mimeType = "image/jpeg"
                else -> {
                    if (mimeType.isNullOrBlank() || mimeType == "application/octet-stream") {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "*/*"
                    }
                }
            }

            // Retrieve the standard location or absolute Uri
            val downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val targetFile = File(downloadsFolder, fileName)
            
            // The stored Uri names the file this download wrote (DownloadManager suffixes a taken
            // name), so the copy in public Downloads is looked up by name only without one.
            val fileUri: Uri? = if (fileInfo.uriString.isNullOrEmpty() && targetFile.exists()) {
                try {
                    // getUriForFile throws if the authority or path is not covered by a declared
                    // FileProvider. In that case a plain file Uri is used.
                    FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.fileprovider",
                        targetFile
                    )
                } catch (e: Exception) {
                    Uri.fromFile(targetFile)
                }
            } else if (!fileInfo.uriString.isNullOrEmpty()) {
                val uri = Uri.parse(fileInfo.uriString)
                // Only file Uris are checked and converted, while content and other schemes pass
                // through unchanged.
                if (uri.scheme == "file") {
                    val parsedFile = uri.path?.let { File(it) }
                    if (parsedFile != null && parsedFile.exists()) {
                        try {
                            FileProvider.getUriForFile(
                                context,
                                "${context.packageName}.fileprovider",
                                parsedFile
                            )
                        } catch (e: Exception) {
                            uri
                        }
                    } else {
                        null
                    }
                } else {
                    uri
                }
            } else {
                null
            }

            // Null means the stored Uri was unusable, or there was neither it nor a Downloads copy.
            if (fileUri == null) {
                // Fall back to a plain file Uri if the file is in the Downloads folder
                if (targetFile.exists()) {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(Uri.fromFile(targetFile), mimeType)
                        // NEW_TASK is required when context is not an Activity. The read grant
                        // lets the viewer open a provider Uri.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    context.startActivity(intent)
                } else {
                    // Otherwise open the system Downloads view
                    val intent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    context.startActivity(intent)
                }
                return
            }

            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(fileUri, mimeType)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            context.startActivity(intent)
            
        } catch (e: ActivityNotFoundException) {
            // This catch must stay ahead of the general one, which would otherwise take this case.
            Toast.makeText(
                context,
                "Tidak ditemukan aplikasi yang dapat membuka file ini. Silakan periksa folder Download.",
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            Toast.makeText(
                context,
                "Tidak dapat membuka file: ${e.localizedMessage ?: "Kesalahan akses file"}",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
