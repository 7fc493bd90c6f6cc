/*
 * Builds an enter transition in which the screen slides in from a full width to the right, using
 * RecycleBinEnterOffset, while it fades in. Both effects share a 220 ms tween, so the slide and
 * the fade finish together.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object RecycleBinEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = slideInHorizontally(tween(durationMillis = 220), RecycleBinEnterOffset).plus(fadeIn(animationSpec = tween(durationMillis = 220)))
}
