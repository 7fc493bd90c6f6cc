/*
 * Builds an exit transition that slides the outgoing screen to the offset from
 * RemindersPopExitOffset while fading it out. That offset equals the full width, so the screen
 * moves completely off the right edge. Both effects use the same 220 ms tween and end together.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

object RemindersPopExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = slideOutHorizontally(tween(durationMillis = 220), RemindersPopExitOffset).plus(fadeOut(animationSpec = tween(durationMillis = 220)))
}
