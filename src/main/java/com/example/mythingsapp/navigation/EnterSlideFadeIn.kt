/*
 * Builds a 220 ms enter transition that slides the incoming entry in from one full width to the
 * right while fading it up from alpha 0.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

private object EnterSlideFadeIn : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * The slide and the fade are joined with + and run together.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally(animationSpec = tween(220)) { fullWidth -> fullWidth } +
            fadeIn(animationSpec = tween(220), initialAlpha = 0f)
}
