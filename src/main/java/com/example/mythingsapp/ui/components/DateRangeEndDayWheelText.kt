/*
 * Formats an Int as plain decimal text, so -12 becomes "-12".
 */
package com.example.mythingsapp.ui.components

internal object DateRangeEndDayWheelText : (Int) -> String {
    override fun invoke(value: Int): String = value.toString()
}
