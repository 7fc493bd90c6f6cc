package com.example.mythingsapp.ui.screens


/**
 * Función por defecto de los items de la lista: siempre devuelve null.
 */
object HomeStatusCapsuleNullContentType : Function1<Any?, Any?> {
    /**
     * Devuelve null para cualquier elemento.
     */
    override fun invoke(item: Any?): Nothing? = null
}
