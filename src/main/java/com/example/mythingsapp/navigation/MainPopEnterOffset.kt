package com.example.mythingsapp.navigation

// On pop, the main screen comes back from a quarter width to the left.
internal object MainPopEnterOffset : Function1<Int, Int> {
    override fun invoke(fullWidth: Int): Int = -fullWidth / 4
}
