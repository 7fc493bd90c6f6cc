package com.example.mythingsapp.ui.screens


/**
 * Contenedora que traduce un índice de la lista a la clave de su elemento. Expone `invoke`.
 */
class HomeStatusCapsuleKeyOfItem<T>(
    private val key: Function1<T?, Any?>,
    private val items: List<T?>
) : Function1<Int, Any?> {
    /**
     * Devuelve la clave del elemento situado en `index`.
     */
    override fun invoke(index: Int): Any? = key(this.items[index])
}
