/*
 * Holds a user-defined theme's id, name and two colours as hex strings.
 */
package com.example.mythingsapp.ui.theme

data class CustomThemeData(
    val id: String,
    val name: String,
    val primaryHex: String,
    val secondaryHex: String,
)
