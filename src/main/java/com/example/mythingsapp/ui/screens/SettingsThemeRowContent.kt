/*
 * Fills the horizontal theme picker with lazy items: the built-in palettes, then the user's custom
 * themes, then an add tile. It reads the current DisplaySettings to mark the selected theme. It
 * shares the screen's MutableStates, so deleting a custom tile or tapping the add tile only sets
 * state that SettingsScreen turns into dialogs.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.example.mythingsapp.data.DisplaySettings
import com.example.mythingsapp.ui.components.ThemePreviewCard
import com.example.mythingsapp.ui.theme.appThemeOptions
import com.example.mythingsapp.ui.theme.blueGrayPalette
import com.example.mythingsapp.ui.theme.generateCustomPalette
import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsThemeRowContent(
    val settings: DisplaySettings,
    val settingsViewModel: SettingsViewModel,
    val customThemeToDelete: MutableState<String?>,
    val showDeleteConfirmDialog: MutableState<Boolean>,
    val showAddCustomThemeDialog: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyRow: LazyListScope): Unit {
        // Built-in themes first, then the user's custom themes, then the "add" tile
        val themeOptions = appThemeOptions
        // Keys and content types for the built-in items come from the helper objects built over
        // the same options list.
        lazyRow.items(count = themeOptions.size, key = SettingsPresetThemeKeyOfItem(SettingsPresetThemeKey, themeOptions), contentType = SettingsPresetThemeContentTypeOfItem(SettingsPresetThemeNullContentType, themeOptions), itemContent = { SettingsPresetThemeItemContent(themeOptions, settings, settingsViewModel)(this, it) })
        val customThemes = settings.customThemes
        lazyRow.items(count = customThemes.size, key = SettingsCustomThemeKeyOfItem(SettingsCustomThemeKey, customThemes), contentType = SettingsCustomThemeContentTypeOfItem(SettingsCustomThemeNullContentType, customThemes), itemContent = { index ->
            val item = customThemes[index]
            ThemePreviewCard(
                label = item.name,
                palette = generateCustomPalette(item.primaryHex, item.secondaryHex) ?: blueGrayPalette,
                isSelected = settings.selectedCustomThemeId == item.id,
                onClick = SettingsSelectCustomThemeAction(settingsViewModel, item),
                isCustom = true,
                // Kept per theme so the delete callback is stable across recompositions
                onDelete = remember(item) {
                    SettingsRequestDeleteCustomTheme(item, customThemeToDelete, showDeleteConfirmDialog)
                }
            )
        })
        // The add tile has a fixed key and stays last because it is added after both lists.
        lazyRow.item(key = "add_custom_theme", content = { SettingsAddThemeItemContent(showAddCustomThemeDialog)(this) })
    }
}
