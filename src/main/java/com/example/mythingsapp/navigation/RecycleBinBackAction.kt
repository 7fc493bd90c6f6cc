/*
 * Wraps popBackStack in a no-argument callback that returns to the previous destination.
 */
package com.example.mythingsapp.navigation

import androidx.navigation.NavHostController

class RecycleBinBackAction(private val navController: NavHostController) : (() -> Unit) {
  override fun invoke() {
    navController.popBackStack()
  }
}
