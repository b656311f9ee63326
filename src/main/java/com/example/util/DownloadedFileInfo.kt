package com.example.util

/**
 * fileName is matched in public Downloads first, and uriString is the fallback.
 */
data class DownloadedFileInfo(
    val fileName: String,
    val uriString: String? = null,
    val mimeType: String? = null
)
