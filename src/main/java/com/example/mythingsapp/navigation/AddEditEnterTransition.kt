/*
 * Builds the add/edit enter transition: the screen slides in from one full width to the right
 * while fading in, and both share one 220 ms tween so they finish together; a 1080 px screen
 * starts at x = 1080.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object AddEditEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
  override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
    return (slideInHorizontally(
      animationSpec = tween(220),
      initialOffsetX = { fullWidth -> fullWidth }
    ) + fadeIn(tween(220)))
  }
}
