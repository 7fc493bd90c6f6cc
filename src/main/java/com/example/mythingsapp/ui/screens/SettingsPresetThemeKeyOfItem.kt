/*
 * Maps a lazy-list index to the key of the item there.
 */
package com.example.mythingsapp.ui.screens

class SettingsPresetThemeKeyOfItem<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
