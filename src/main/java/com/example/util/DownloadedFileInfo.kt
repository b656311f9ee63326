package com.example.util

/**
 * uriString, the file the download wrote, is opened first; fileName is matched in public Downloads
 * without it.
 */
data class DownloadedFileInfo(
    val fileName: String,
    val uriString: String? = null,
    val mimeType: String? = null
)
