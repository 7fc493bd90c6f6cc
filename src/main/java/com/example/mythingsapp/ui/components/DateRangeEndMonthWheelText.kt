/*
 * Formats an Int as plain decimal text, so 3 becomes "3".
 */
package com.example.mythingsapp.ui.components

internal object DateRangeEndMonthWheelText : (Int) -> String {
    override fun invoke(value: Int): String = value.toString()
}
