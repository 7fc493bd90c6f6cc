package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

private object MainPopExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        mainPopExitTransition(scope)
}

// Offset used for the pop-exit slide: the full width of the page.
private object MainPopExitOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
