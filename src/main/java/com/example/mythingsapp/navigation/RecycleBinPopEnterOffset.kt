/*
 * Starts entry a quarter to the left: width 1080 gives -1080 / 4 = -270.
 */
package com.example.mythingsapp.navigation

object RecycleBinPopEnterOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -fullWidth / 4
}
