package com.example.mythingsapp.navigation

// The screen left behind a detail screen moves a quarter width to the left.
internal object DetailExitOffset : Function1<Int, Int> {
    override fun invoke(fullWidth: Int): Int = -fullWidth / 4
}
