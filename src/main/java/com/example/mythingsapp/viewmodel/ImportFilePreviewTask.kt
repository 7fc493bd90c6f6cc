/*
 * Unpacks the whole zip into cacheDir/preview_temp only to inspect it, and removes that folder in
 * finally whether or not the inspection succeeds. The size comes from the file descriptor, not
 * from the unpacked data, and falls back to 0 when no descriptor can be opened.
 */
package com.example.mythingsapp.viewmodel

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.IOException

/**
 * 预览导入文件：解压到临时目录后检查数据库与图片，并计算文件大小
 *
 * @param uri 源文件的 URI
 */
internal class ImportFilePreviewTask(
    private val viewModel: SettingsViewModel,
    private val uri: Uri
) : suspend (CoroutineScope) -> ImportPreview {

    override suspend fun invoke(scope: CoroutineScope): ImportPreview {
        val tempDir = File(viewModel.context.cacheDir, "preview_temp")
        if (tempDir.exists()) {
            tempDir.deleteRecursively()
        }
        tempDir.mkdirs()

        return try {
            val inputStream = viewModel.context.contentResolver.openInputStream(uri)
                ?: throw IOException("无法打开输入流")

            inputStream.use { input ->
                val fileSize = viewModel.context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                    pfd.statSize
                } ?: 0L

                viewModel.unzipDirectory(input, tempDir)

                val containsDb = File(tempDir, "my_things_db").exists()
                val imagesDir = File(tempDir, "images")
                val containsImages = imagesDir.exists()
                // Counts regular files at any depth under images; the folders themselves are not
                // counted.
                val imageCount = if (containsImages) {
                    imagesDir.walkTopDown().filter { it.isFile }.count()
                } else {
                    0
                }
                // Below 1 MiB the size is shown in KB, otherwise in MB, both with two decimals.
                // For example, 524288 bytes gives 512.00 KB and 3145728 bytes gives 3.00 MB.
                val formattedSize = if (fileSize < 1024 * 1024) {
                    String.format("%.2f KB", fileSize / 1024.0)
                } else {
                    String.format("%.2f MB", fileSize / 1024.0 / 1024.0)
                }

                ImportPreview(
                    hasDatabase = containsDb,
                    hasImagesFolder = containsImages,
                    imageCount = imageCount,
                    fileSizeText = formattedSize
                )
            }
        } finally {
            tempDir.deleteRecursively()
        }
    }
}
