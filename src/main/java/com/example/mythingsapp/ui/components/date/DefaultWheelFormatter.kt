/*
 * Formats a wheel number as plain decimal text, e.g. 7 becomes "7".
 */
package com.example.mythingsapp.ui.components.date

internal object DefaultWheelFormatter : (Int) -> String {
    override fun invoke(value: Int): String = value.toString()
}
