/*
 * Enumerates ways to format a duration, each with a sample pattern as its label.
 */
package com.example.mythingsapp.data

enum class UseTimeFormat(val label: String) {
    DAYS("x天"),
    WEEKS_DAYS("x周x天"),
    MONTHS_DAYS("x月x天"),
    YEARS_MONTHS_DAYS("x年x月x天"),
    MONTHS_ROUNDED("x月（四舍五入）"),
    YEARS_ROUNDED("x年（满6个月进1年）")
}
