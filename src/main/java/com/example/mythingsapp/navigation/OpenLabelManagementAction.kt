/*
 * Navigates to the label_management route when invoked, as a reusable no-argument callback.
 */
package com.example.mythingsapp.navigation

import androidx.navigation.NavHostController

internal class OpenLabelManagementAction(private val navController: NavHostController) : Function0<Unit> {
  public operator override fun invoke() {
    navController.navigate("label_management")
  }
}
