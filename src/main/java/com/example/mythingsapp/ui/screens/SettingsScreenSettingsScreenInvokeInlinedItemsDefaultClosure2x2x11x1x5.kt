package com.example.mythingsapp.ui.screens

object SettingsScreenSettingsScreenInvokeInlinedItemsDefaultClosure2x2x11x1x5 : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
