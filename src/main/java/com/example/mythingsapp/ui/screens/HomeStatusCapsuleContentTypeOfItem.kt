package com.example.mythingsapp.ui.screens


/**
 * Maps a list index to the content type of its item. Exposes `invoke`.
 */
class HomeStatusCapsuleContentTypeOfItem<T>(
    private val contentType: Function1<T?, Any?>,
    private val items: List<T?>
) : Function1<Int, Any?> {
    /**
     * Returns the content type of the item at `index`.
     */
    override fun invoke(index: Int): Any? = contentType(this.items[index])
}
