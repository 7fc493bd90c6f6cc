/*
 * Returns the given full width unchanged, which makes the exit slide move a whole width to the
 * right.
 */
package com.example.mythingsapp.navigation

internal val ExitSlideOffset: (Int) -> Int = { it }
