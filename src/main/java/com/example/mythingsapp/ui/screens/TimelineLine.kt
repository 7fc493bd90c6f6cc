/*
 * Draws the vertical timeline rule as a 1 dp wide, full-height, light grey strip at 30% opacity,
 * shifted 16 dp from its start; the screen places it under the day list in one Box.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun TimelineLine(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.offset(x = 16.dp).width(1.dp).fillMaxHeight().background(Color.LightGray.copy(alpha = 0.3f)),
    )
}
