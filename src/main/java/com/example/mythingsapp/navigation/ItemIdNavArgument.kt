package com.example.mythingsapp.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

// The item id argument is a Long; -1 means no item (create a new one).
internal object ItemIdNavArgument : (NavArgumentBuilder) -> Unit {
  override fun invoke(navArgument: NavArgumentBuilder) {
    navArgument.type = NavType.LongType
    navArgument.defaultValue = -1L
  }
}
