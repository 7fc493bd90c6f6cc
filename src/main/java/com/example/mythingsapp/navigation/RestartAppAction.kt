/*
 * Wraps restartApp(context) as a no-argument callback for the settings screen.
 */
package com.example.mythingsapp.navigation

import android.content.Context

internal class RestartAppAction(private val context: Context) : Function0<Unit> {
  public operator override fun invoke() {
    restartApp(context)
  }
}
