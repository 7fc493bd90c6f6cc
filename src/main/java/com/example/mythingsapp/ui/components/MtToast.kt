/*
 * Shows one short message at a time. Any code calls ToastController.show, and MtToastHost observes
 * the shared message state, draws it near the bottom of the screen and clears it after two
 * seconds. A newer message replaces the current one rather than waiting behind it.
 */
package com.example.mythingsapp.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/** App-wide short messages, shown by [MtToastHost]. */
object ToastController {
    /**
     * Kept in Compose state, so MtToastHost recomposes whenever show or dismiss changes it. The
     * private setter makes those two methods the only writers.
     */
    var message by mutableStateOf<String?>(null)
        private set

    fun show(text: String) {
        message = text
    }

    fun dismiss() {
        message = null
    }
}

@Composable
fun MtToastHost() {
    val message = ToastController.message ?: return
    // Keyed on the text, so a different message restarts the two-second timer. Showing the same
    // text again while it is still up does not restart the timer.
    LaunchedEffect(message) {
        delay(2000)
        ToastController.dismiss()
    }
    Box(modifier = Modifier.fillMaxSize().navigationBarsPadding().padding(bottom = 120.dp), contentAlignment = Alignment.BottomCenter) {
        Surface(shape = RoundedCornerShape(20.dp), color = Color(0xE6333333)) {
            Text(message, color = Color.White, fontSize = 14.sp, modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp))
        }
    }
}
