package com.example.mythingsapp.ui.screens


/**
 * Maps a list index to the key of its item. Exposes `invoke`.
 */
class HomeStatusCapsuleKeyOfItem<T>(
    private val key: Function1<T?, Any?>,
    private val items: List<T?>
) : Function1<Int, Any?> {
    /**
     * Returns the key of the item at `index`.
     */
    override fun invoke(index: Int): Any? = key(this.items[index])
}
