/*
 * Returns the width unchanged, so exit ends one full width to the right.
 */
package com.example.mythingsapp.navigation

object RecycleBinPopExitOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
