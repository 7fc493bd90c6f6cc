/*
 * Adapts mainExitTransition to a function object, so the settings route can pass it wherever an
 * exit-transition lambda of this type is expected.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal object SettingsExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
  override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
    return mainExitTransition(scope)
  }
}
