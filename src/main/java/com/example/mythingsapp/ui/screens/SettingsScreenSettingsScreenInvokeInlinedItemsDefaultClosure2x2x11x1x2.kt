package com.example.mythingsapp.ui.screens

class SettingsScreenSettingsScreenInvokeInlinedItemsDefaultClosure2x2x11x1x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key.invoke(items[p1])
    }
}
