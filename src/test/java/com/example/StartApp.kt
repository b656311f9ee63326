package com.example

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's start on this machine, where Robolectric is the Android host: MainActivity is launched,
 * the splash passes, and what the screen shows is printed and drawn to target/screenshot.png.
 * Run by the README's start command; `mvn test` leaves it out (no "Test" in its name).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        println("Splash:\n" + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
        compose.mainClock.advanceTimeBy(3_000)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        compose.waitForIdle()
        println("Portal:\n" + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
        val decorView = compose.activity.window.decorView
        println("WebView: ${shadowOf(decorView.findWebView()).lastLoadedUrl}")

        val bitmap = Bitmap.createBitmap(decorView.width, decorView.height, Bitmap.Config.ARGB_8888)
        decorView.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
    }
}
