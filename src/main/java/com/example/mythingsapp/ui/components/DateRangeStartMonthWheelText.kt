/*
 * Formats an Int as plain decimal text, so -7 becomes "-7".
 */
package com.example.mythingsapp.ui.components

internal object DateRangeStartMonthWheelText : (Int) -> String {
    override fun invoke(value: Int): String = value.toString()
}
