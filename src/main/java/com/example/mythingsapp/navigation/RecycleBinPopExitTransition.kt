/*
 * Builds an exit transition in which the outgoing screen slides a full width to the right, using
 * RecycleBinPopExitOffset, while it fades out. Both effects share a 220 ms tween and run together
 * through plus, so the screen is both off-screen and transparent when it finishes.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object RecycleBinPopExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = slideOutHorizontally(tween(durationMillis = 220), RecycleBinPopExitOffset).plus(fadeOut(animationSpec = tween(durationMillis = 220)))
}
