/*
 * Adapts mainEnterTransition to a function object, so the home route can pass it wherever an
 * enter-transition lambda of this type is expected.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal object HomeEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
  override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
    return mainEnterTransition(scope)
  }
}
