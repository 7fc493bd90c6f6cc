package com.example.mythingsapp.navigation

// Detail screens slide in from one full width to the right.
internal object DetailEnterOffset : Function1<Int, Int> {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
