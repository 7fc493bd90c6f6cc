/*
 * Builds an exit transition in which the outgoing screen drifts only a quarter of its width to the
 * left, using RecycleBinExitOffset, while it fades out. Both effects share a 220 ms tween, so
 * the screen is invisible before it has travelled far.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object RecycleBinExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = slideOutHorizontally(tween(durationMillis = 220), RecycleBinExitOffset).plus(fadeOut(animationSpec = tween(durationMillis = 220)))
}
