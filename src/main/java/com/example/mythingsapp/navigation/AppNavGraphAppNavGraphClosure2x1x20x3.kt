package com.example.mythingsapp.navigation

import androidx.navigation.NavHostController

internal class AppNavGraphAppNavGraphClosure2x1x20x3(private val navController: NavHostController) : Function0<Unit> {
  public operator override fun invoke() {
    navController.navigate("label_management")
  }
}
