package com.example.mythingsapp.ui.screens

class SettingsPresetThemeContentTypeOfItem(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType.invoke(items[p1])
}
