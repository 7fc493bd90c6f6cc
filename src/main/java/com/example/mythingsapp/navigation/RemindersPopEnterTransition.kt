/*
 * Builds an enter transition that slides the incoming screen horizontally while fading it in. The
 * starting offset comes from RecycleBinEnterOffset. The plus operator runs both effects
 * together, and because they share the same 220 ms tween they start and finish at once.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object RemindersPopEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = slideInHorizontally(tween(durationMillis = 220), RecycleBinEnterOffset).plus(fadeIn(animationSpec = tween(durationMillis = 220)))
}
