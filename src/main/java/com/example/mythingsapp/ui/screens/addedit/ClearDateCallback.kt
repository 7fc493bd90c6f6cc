/*
 * Invokes an optional clear action, doing nothing when none is given.
 */
package com.example.mythingsapp.ui.screens.addedit

private class ClearDateCallback(private val onClear: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onClear?.invoke()
    }
}
