package com.example.mythingsapp.navigation

import android.content.Context

internal class AppNavGraphAppNavGraphClosure2x1x20x2(private val context: Context) : Function0<Unit> {
  public operator override fun invoke() {
    restartApp(context)
  }
}
