/*
 * Material 3 Typography with every text style left at the library defaults.
 */
package com.example.mythingsapp.ui.theme

import androidx.compose.material3.Typography

val appTypography = Typography()
