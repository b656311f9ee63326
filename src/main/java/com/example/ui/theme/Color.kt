/*
 * Fixed ARGB theme colors; the web screen uses NavyPrimary for its retry button, BackgroundLight
 * behind the error panel, and both text colors there.
 */
package com.example.ui.theme

import androidx.compose.ui.graphics.Color

val NavyPrimary = Color(0xFF0A2540) // Biru tua gelap elegan (navy)
val NavyDark = Color(0xFF061729)
val GoldAccent = Color(0xFFE5A93B) // Aksen kuning emas
val BlueSecondary = Color(0xFF1E5AA8)

val BackgroundLight = Color(0xFFF8FAFC)
val SurfaceLight = Color(0xFFFFFFFF)

val TextPrimary = Color(0xFF0F172A)
val TextSecondary = Color(0xFF475569)

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)
