/*
 * Maps an index to its item's content type through the given function; out-of-range indices throw.
 */
package com.example.mythingsapp.ui.screens

class ContentTypeOfItem(
    private val  contentType: kotlin.jvm.functions.Function1<Any?, Any?>,
    private val  items: kotlin.collections.List<Any?>) : kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
