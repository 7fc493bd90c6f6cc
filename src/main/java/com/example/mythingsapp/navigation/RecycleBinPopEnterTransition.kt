/*
 * Builds an enter transition in which the incoming screen starts a quarter width to the left,
 * using RecycleBinPopEnterOffset, and settles into place while fading in. Both effects share a 220
 * ms tween, so the short slide and the fade end together.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object RecycleBinPopEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = slideInHorizontally(tween(durationMillis = 220), RecycleBinPopEnterOffset).plus(fadeIn(animationSpec = tween(durationMillis = 220)))
}
