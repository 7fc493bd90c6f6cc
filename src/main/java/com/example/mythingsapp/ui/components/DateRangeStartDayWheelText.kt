/*
 * Formats an Int as plain decimal text, so 0 becomes "0".
 */
package com.example.mythingsapp.ui.components

internal object DateRangeStartDayWheelText : (Int) -> String {
    override fun invoke(value: Int): String = value.toString()
}
