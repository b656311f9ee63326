/*
 * Shows a splash screen inside the app theme, then cross-fades to the web view screen once the
 * splash calls back to clear a remembered loading flag.
 */
package com.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.example.ui.screens.SplashScreen
import com.example.ui.screens.WebViewScreen
import com.example.ui.theme.MyApplicationTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MyApplicationTheme {
                MainApp()
            }
        }
    }
}

@Composable
fun MainApp() {
    // Held with remember rather than saved state, so the flag starts true again whenever the
    // activity is recreated.
    var isLoading by remember { mutableStateOf(true) }

    Surface(modifier = Modifier.fillMaxSize()) {
        // Each change of the flag fades between the two branches over 400 ms.
        Crossfade(targetState = isLoading, animationSpec = tween(400), label = "splash_transition") { loading ->
            if (loading) {
                // Nothing sets the flag back to true.
                SplashScreen { isLoading = false }
            } else {
                WebViewScreen()
            }
        }
    }
}
