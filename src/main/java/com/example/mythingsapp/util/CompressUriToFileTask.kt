/*
 * Reads an image from a content Uri, shrinks it to fit maxSize and writes it to destFile as a JPEG
 * on a white background. It returns true only when the JPEG was both written and copied. The image
 * is decoded twice: first for its bounds only, to pick a sample size through
 * ImageCompressor.calculateInSampleSize, then as a subsampled RGB_565 bitmap that
 * ImageCompressor.scaleBitmapIfNeeded may resize further. A null stream, a failed decode or any
 * exception ends in false, and each bitmap it allocates is recycled before it returns.
 */
package com.example.mythingsapp.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope

/**
 * 核心压缩逻辑：按 maxSize 采样并缩放图片，以白色背景转为 JPEG 写入 destFile
 */
internal class CompressUriToFileTask(
    private val context: Context,
    private val sourceUri: Uri,
    private val maxSize: Int,
    private val destFile: File,
    private val quality: Int
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return try {
            // 1. 读取尺寸
            context.contentResolver.openInputStream(sourceUri)?.use { input ->
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth
                // and outHeight. The stream is then used up, so a second stream is opened for the
                // real decode.
                BitmapFactory.decodeStream(input, null, options)
                val originalSampleSize =
                    ImageCompressor.calculateInSampleSize(options.outWidth, options.outHeight, maxSize)

                // 2. 读取缩放图片
                context.contentResolver.openInputStream(sourceUri)?.use { decodeInput ->
                    val decodingOptions = BitmapFactory.Options().apply {
                        inSampleSize = originalSampleSize
                        // RGB_565 takes two bytes per pixel instead of four, which halves the
                        // memory of the decoded bitmap.
                        inPreferredConfig = Bitmap.Config.RGB_565
                    }
                    // return@use false leaves only the inner use block, so its false falls through
                    // both ?: false chains and becomes the result.
                    val originalBitmap = BitmapFactory.decodeStream(decodeInput, null, decodingOptions)
                        ?: return@use false

                    val resizedBitmap = ImageCompressor.scaleBitmapIfNeeded(originalBitmap, maxSize) ?: run {
                        originalBitmap.recycle()
                        return@use false
                    }

                    // 3. 写入文件
                    var success = false
                    // Compressing into a temporary file in the destination's folder means destFile
                    // is overwritten only after a successful compress; a failed write leaves its
                    // old contents in place.
                    val tempFile = File.createTempFile("compress_temp", ".jpg", destFile.parentFile)
                    try {
                        // 转换为 ARGB_8888 进行绘制
                        val safeBitmap =
                            Bitmap.createBitmap(resizedBitmap.width, resizedBitmap.height, Bitmap.Config.ARGB_8888)
                        // JPEG has no alpha channel, so the image is drawn over an opaque white
                        // ARGB_8888 canvas. Transparent areas then come out white instead of an
                        // undefined color.
                        val canvas = android.graphics.Canvas(safeBitmap)

                        // 填充白色背景
                        canvas.drawColor(android.graphics.Color.WHITE)

                        // 在白色背景上绘制原图
                        canvas.drawBitmap(resizedBitmap, 0f, 0f, null)

                        FileOutputStream(tempFile).use { fos ->
                            // 使用 JPEG 第二个参数就是质量
                            success = safeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
                        }

                        // 释放绘制用的二次 Bitmap
                        safeBitmap.recycle()

                        if (success) {
                            tempFile.copyTo(destFile, overwrite = true)
                        }
                        tempFile.delete()
                    } catch (e: Exception) {
                        android.util.Log.e("ImageCompressor", "Failed to write compressed image", e)
                        tempFile.delete()
                        success = false
                    } finally {
                        // 清理
                        if (resizedBitmap != originalBitmap) resizedBitmap.recycle()
                        // scaleBitmapIfNeeded can hand back the same instance it was given; the
                        // identity check above stops that bitmap from being recycled twice.
                        originalBitmap.recycle()
                    }

                    success
                } ?: false
            } ?: false
        } catch (e: Exception) {
            // This catch covers failures outside the write step, such as an unreadable Uri or a
            // decode error, and reports them as false instead of throwing.
            android.util.Log.e("ImageCompressor", "Compression failed", e)
            false
        }
    }
}
