/*
 * Content-type lambda that returns null for any item, so all items share one type.
 */
package com.example.mythingsapp.ui.screens

object NullContentType : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
