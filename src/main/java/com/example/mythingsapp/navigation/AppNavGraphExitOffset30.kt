/*
 * Returns the width unchanged, so a 1080 px screen exits 1080 px right.
 */
package com.example.mythingsapp.navigation

object AppNavGraphExitOffset30 : (Int) -> Int {
    override fun invoke(offset: Int): Int = offset
}
