/*
 * Adapts a per-item key function to lookup by index; an index outside items throws.
 */
package com.example.mythingsapp.ui.screens

class KeyOfItem(
    private val  key: kotlin.jvm.functions.Function1<Any?, Any>,
    private val  items: kotlin.collections.List<Any?>) : kotlin.jvm.functions.Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
