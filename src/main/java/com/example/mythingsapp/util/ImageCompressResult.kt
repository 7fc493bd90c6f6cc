package com.example.mythingsapp.util

/**
 * Summary of an image compression pass.
 *
 * [scanned] images were looked at, [compressed] were actually rewritten,
 * [skipped] were left untouched, and [failed] couldn't be processed.
 */
data class ImageCompressResult(
    val scanned: Int,
    val compressed: Int,
    val skipped: Int,
    val failed: Int,
)
