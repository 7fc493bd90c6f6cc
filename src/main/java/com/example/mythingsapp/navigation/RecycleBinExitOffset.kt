/*
 * Negates and quarters the width: 1080 px gives -1080 / 4 = -270, a quarter to the left.
 */
package com.example.mythingsapp.navigation

object RecycleBinExitOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -fullWidth / 4
}
