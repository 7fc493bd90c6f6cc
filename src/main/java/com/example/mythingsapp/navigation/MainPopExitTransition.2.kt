/*
 * Identity function on Int: returns the given width unchanged.
 */
package com.example.mythingsapp.navigation

// Offset used for the pop-exit slide: the full width of the page.
private object MainPopExitTransition : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
