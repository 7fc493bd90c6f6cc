/*
 * Content type function that returns null for every item.
 */
package com.example.mythingsapp.ui.screens

object SettingsCustomThemeNullContentType : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
