/*
 * Shows the logo image above the app name, centred on the NavyPrimary background, and calls
 * onFinished once SPLASH_DURATION_MS has passed. The layout and the timer are independent: the
 * Column draws at once, while the LaunchedEffect coroutine waits and then fires the callback.
 */
package com.example.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.R
import com.example.ui.theme.NavyPrimary
import kotlinx.coroutines.delay

/**
 * Two seconds; MainActivityTest advances its clocks by 3000 ms to be sure this has passed.
 */
private const val SPLASH_DURATION_MS = 2000L

// School logo and app name on navy; after a short pause onFinished is called once
@Composable
fun SplashScreen(onFinished: () -> Unit) {
    // Keyed on Unit, the effect starts once when the splash enters composition and recomposition
    // does not restart it; if the splash leaves composition before the delay ends, the coroutine
    // is cancelled and onFinished is not called.
    LaunchedEffect(Unit) {
        delay(SPLASH_DURATION_MS)
        onFinished()
    }

    Column(
        modifier = Modifier.fillMaxSize().background(NavyPrimary),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.smkn11_logo),
            contentDescription = "Logo sekolah",
            modifier = Modifier.size(120.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            stringResource(R.string.app_name),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
