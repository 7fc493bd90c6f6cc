/*
 * Lazy-list item content for one preset theme. It finds the option by index and draws its preview
 * card. A preset is marked only when no custom theme is selected and its mode matches themeMode,
 * so choosing a custom theme unmarks every preset.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.mythingsapp.data.DisplaySettings
import com.example.mythingsapp.ui.components.ThemePreviewCard
import com.example.mythingsapp.ui.theme.ThemeOption
import com.example.mythingsapp.viewmodel.SettingsViewModel

class SettingsPresetThemeItemContent(
    private val items: List<ThemeOption>,
    private val settings: DisplaySettings,
    private val settingsViewModel: SettingsViewModel
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
            // The index must point into items; a value outside the list throws.
            val option = items[index]
            // Presets pass isCustom false and a null onDelete, so their cards have no delete
            // action.
            ThemePreviewCard(
                label = option.label,
                palette = option.palette,
                isSelected = settings.selectedCustomThemeId == null && settings.themeMode == option.mode,
                onClick = { settingsViewModel.selectPresetTheme(option.mode) },
                isCustom = false,
                onDelete = null
            )
        
    }}
