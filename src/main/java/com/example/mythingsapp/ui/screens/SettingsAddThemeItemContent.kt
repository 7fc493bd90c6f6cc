/*
 * Lazy-list item content that draws the add-theme card. Tapping the card sets the shared flag to
 * true, which asks for the add-custom-theme dialog.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class SettingsAddThemeItemContent(
    private val showAddCustomThemeDialogState: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
            AddThemeCard(
                onClick = remember { { showAddCustomThemeDialogState.value = true } }
            )
        
    }}
