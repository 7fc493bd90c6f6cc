package com.example.mythingsapp.viewmodel

import kotlinx.coroutines.flow.Flow

class ItemViewModelSpecialInlinedCombineClosure1x2(private val flows: Array<out Flow<*>>) :
    () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}
