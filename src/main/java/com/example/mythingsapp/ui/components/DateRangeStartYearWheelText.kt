/*
 * Formats an Int as plain decimal text, so 42 becomes "42".
 */
package com.example.mythingsapp.ui.components

internal object DateRangeStartYearWheelText : (Int) -> String {
    override fun invoke(value: Int): String = value.toString()
}
