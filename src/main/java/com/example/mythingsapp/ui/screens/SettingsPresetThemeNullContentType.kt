/*
 * Content type function that returns null for every preset.
 */
package com.example.mythingsapp.ui.screens

object SettingsPresetThemeNullContentType : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
