/*
 * Each call returns a new all-null array with one slot per flow given.
 */
package com.example.mythingsapp.viewmodel

import kotlinx.coroutines.flow.Flow

class FlowValuesArrayFactory(private val flows: Array<out Flow<*>>) :
    () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}
