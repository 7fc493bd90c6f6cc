/*
 * Draws a bottom sheet action label as 14sp text in the theme's primaryDark color, shaped as
 * content for a RowScope slot.
 */
package com.example.mythingsapp.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.ui.theme.MtTheme

private class MtBottomSheetActionText(
    private val actionText: String
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The RowScope receiver is unused, so the label adds no weight or alignment.
        Text(
            text = actionText,
            color = MtTheme.colors.primaryDark,
            fontSize = 14.sp
        )
    }
}
