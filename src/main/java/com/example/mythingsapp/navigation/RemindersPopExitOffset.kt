/*
 * Returns the width unchanged, so a 1080 px screen exits 1080 px right.
 */
package com.example.mythingsapp.navigation

object RemindersPopExitOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
