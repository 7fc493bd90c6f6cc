/*
 * Gives a starting offset a quarter width left: 1080 becomes -270.
 */
package com.example.mythingsapp.navigation

internal object RemindersPopEnterOffset : (Int) -> Int {
  override fun invoke(fullWidth: Int): Int {
    return -fullWidth / 4
  }
}
