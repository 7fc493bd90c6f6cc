/*
 * Navigates to the about_mythings route when invoked, as a reusable no-argument callback.
 */
package com.example.mythingsapp.navigation

import androidx.navigation.NavHostController

internal class OpenAboutAction(private val navController: NavHostController) : Function0<Unit> {
  public operator override fun invoke() {
    navController.navigate("about_mythings")
  }
}
