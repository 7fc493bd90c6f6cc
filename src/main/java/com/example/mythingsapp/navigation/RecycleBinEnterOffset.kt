/*
 * Returns the width unchanged, so entry starts one full width to the right.
 */
package com.example.mythingsapp.navigation

object RecycleBinEnterOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
