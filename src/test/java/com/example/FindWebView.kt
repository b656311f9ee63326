package com.example

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

/** The WebView that the portal screen's AndroidView holds, searched for below this view. */
fun View.findWebView(): WebView = findWebViewOrNull() ?: error("no WebView on screen")

private fun View.findWebViewOrNull(): WebView? = when (this) {
    is WebView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebViewOrNull() }
    else -> null
}
