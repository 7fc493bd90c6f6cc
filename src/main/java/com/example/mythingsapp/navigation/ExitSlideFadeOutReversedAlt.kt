/*
 * Exit transition of 220 ms that shifts the outgoing entry left by a quarter of its width (for
 * example -270 for 1080) as it fades to full transparency.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

private object ExitSlideFadeOutReversedAlt : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * The slide covers only part of the width, so the entry is still on screen at the end and the
     * fade to 0 is what hides it.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally(animationSpec = tween(220)) { fullWidth -> -fullWidth / 4 } +
            fadeOut(animationSpec = tween(220), targetAlpha = 0f)
}
