/*
 * Returns the given width unchanged, so 1080 maps to 1080.
 */
package com.example.mythingsapp.navigation

private object IdentityIntOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
