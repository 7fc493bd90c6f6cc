/*
 * Formats an Int as plain decimal text, so 105 becomes "105".
 */
package com.example.mythingsapp.ui.components

internal object DateRangeEndYearWheelText : (Int) -> String {
    override fun invoke(value: Int): String = value.toString()
}
