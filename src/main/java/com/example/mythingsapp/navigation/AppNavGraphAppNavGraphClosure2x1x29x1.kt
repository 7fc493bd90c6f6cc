package com.example.mythingsapp.navigation

internal object AppNavGraphAppNavGraphClosure2x1x29x1 : (Int) -> Int {
  override fun invoke(fullWidth: Int): Int {
    return -fullWidth / 4
  }
}
