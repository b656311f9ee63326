/*
 * Shows a Material 3 AlertDialog that confirms a finished download and puts fileName into a
 * message saying the file was saved to the Download folder. The composable holds no state. The
 * caller shows it by composing it and hears back only through the two callbacks. Only the filled
 * button reaches onOpen.
 */
package com.example.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.FileOpen
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Tells that the download of [fileName] has finished. "Buka" calls [onOpen], "Oke" and dismissing
 * call [onDismiss].
 */
@Composable
fun DownloadSuccessDialog(fileName: String, onOpen: () -> Unit, onDismiss: () -> Unit) {
    // The dialog stays on screen for as long as the caller keeps composing it. A back press or a
    // tap outside runs onDismiss, so the caller must remove the dialog from composition there to
    // hide it.
    AlertDialog(
        onDismissRequest = onDismiss,
        // Dialog icon: check mark on a tinted circular background.
        icon = {
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .background(Color(0xFF10B981).copy(alpha = 0.12f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The 32 dp icon sits centred in the 56 dp circle, which leaves a 12 dp margin on
                // every side. Its darker green tint stands out against the same hue at 12% alpha
                // behind it. Accessibility services read the "Sukses" description aloud.
                Icon(
                    Icons.Default.CheckCircle,
                    contentDescription = "Sukses",
                    modifier = Modifier.size(32.dp),
                    tint = Color(0xFF059669)
                )
            }
        },
        // Dialog title.
        title = {
            Text(
                "Unduhan Selesai",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        },
        text = {
            Text(
                "File $fileName telah tersimpan di folder Download.",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        },
        confirmButton = {
            // Content of the "Buka" (open) Button: file icon, spacer and label.
            Button(onClick = onOpen) {
                // The description is null because the "Buka" label beside the icon already names
                // the action, so screen readers do not announce it twice.
                Icon(Icons.Default.FileOpen, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(modifier = Modifier.width(6.dp))
                Text("Buka", fontWeight = FontWeight.SemiBold)
            }
        },
        dismissButton = {
            // Content of the "Oke" OutlinedButton.
            OutlinedButton(onClick = onDismiss) {
                // This button shares onDismiss with the outside dismissal, so the caller cannot
                // tell the two apart.
                Text("Oke", fontWeight = FontWeight.Medium)
            }
        }
    )
}
