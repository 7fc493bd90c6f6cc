package com.example.mythingsapp.ui.screens


/**
 * Contenedora que traduce un índice de la lista al tipo de contenido de su elemento. Expone `invoke`.
 */
class HomeStatusCapsuleContentTypeOfItem<T>(
    private val contentType: Function1<T?, Any?>,
    private val items: List<T?>
) : Function1<Int, Any?> {
    /**
     * Devuelve el tipo de contenido del elemento situado en `index`.
     */
    override fun invoke(index: Int): Any? = contentType(this.items[index])
}
