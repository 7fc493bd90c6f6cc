/*
 * Compresses a picked image into a JPEG with a UUID-based name under the app's private images
 * folder, then stores the resulting path in the given state holder.
 */
package com.example.mythingsapp.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.example.mythingsapp.util.ImageCompressor
import java.io.File
import java.util.UUID

suspend fun compressPickedImage(context: Context, uri: Uri, imageUri: MutableState<String?>) {
    val savedPath = try {
        val fileName = "img_${UUID.randomUUID()}.jpg"
        val directory = File(context.filesDir, "images")
        if (!directory.exists()) directory.mkdirs()
        val outputFile = File(directory, fileName)

        val compressed = ImageCompressor.compressUriToFile(context, uri, outputFile)
        if (compressed) outputFile.absolutePath else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    // A false result or any exception leaves savedPath null, so this step also clears any
    // previously picked path.
    imageUri.value = savedPath
}
