/*
 * Click handler for the picker's clear button; it only calls onClear.
 */
package com.example.mythingsapp.ui.screens

internal class TimelinePickerClearAction(
    private val onClear: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClear()
    }
}
