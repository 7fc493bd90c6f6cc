package com.example.mythingsapp.ui.screens


/**
 * Default content type of the list items: always null.
 */
object HomeStatusCapsuleNullContentType : Function1<Any?, Any?> {
    /**
     * Returns null for any item.
     */
    override fun invoke(item: Any?): Nothing? = null
}
