/*
 * Downscales images and re-encodes them as JPEG, either from a content URI into a given file or in
 * place for files already in the app's images directory. Both paths run the same steps: a
 * bounds-only decode picks a power-of-two sample size, and a second decode reads the pixels as
 * RGB_565. An exact scale then caps the longest side at maxSize, and the bitmap is drawn over
 * white on an ARGB_8888 canvas and compressed. The batch path first skips small images and writes
 * to a temporary file, so the original is overwritten only after an encode succeeds.
 */
package com.example.mythingsapp.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageCompressor {

    private const val TAG = "ImageCompressor"

    /**
     * Files at or below this many KB become candidates for skipping, subject to the pixel check in
     * shouldSkipCompression.
     */
    private const val SKIP_FILE_SIZE_THRESHOLD_KB = 800

    /**
     * A small file is left alone only when its longest side is at most this many pixels.
     */
    private const val SKIP_MAX_SIDE_THRESHOLD_PX = 1000

    private val SUPPORTED_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp")

    /**
     * 從 URI 讀取圖片，壓縮至指定大小，並儲存到目標檔案。
     */
    suspend fun compressUriToFile(
        context: Context,
        sourceUri: Uri,
        destFile: File,
        maxSize: Int = 800,
        quality: Int = 80
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            // A bounds-only decode fills outWidth and outHeight without allocating pixels. This
            // stream is consumed here, so a fresh one is opened for the real decode.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(sourceUri)?.use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }

            val inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, maxSize)

            val decodeOptions = BitmapFactory.Options().apply {
                this.inSampleSize = inSampleSize
                // RGB_565 stores two bytes per pixel and has no alpha channel.
                inPreferredConfig = Bitmap.Config.RGB_565
            }

            val bitmap = context.contentResolver.openInputStream(sourceUri)?.use { input ->
                BitmapFactory.decodeStream(input, null, decodeOptions)
            } ?: return@withContext false

            val scaledBitmap = scaleBitmapIfNeeded(bitmap, maxSize)
                ?: return@withContext false

            // Drawing onto a white-filled canvas gives any transparent area a white background
            // before encoding, because JPEG stores no alpha.
            val whiteOverlay = Bitmap.createBitmap(
                scaledBitmap.width,
                scaledBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(whiteOverlay)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(scaledBitmap, 0f, 0f, null)

            val success = destFile.outputStream().use { out ->
                whiteOverlay.compress(Bitmap.CompressFormat.JPEG, quality, out)
            }

            whiteOverlay.recycle()
            // scaleBitmapIfNeeded may return its input unchanged, so scaledBitmap is recycled only
            // when it is a separate object.
            if (scaledBitmap !== bitmap) scaledBitmap.recycle()
            bitmap.recycle()

            success
        } catch (e: Exception) {
            // Any exception, including an I/O error on destFile, is turned into false without
            // logging.
            false
        }
    }

    /**
     * 掃描 filesDir/images/ 目錄，壓縮超過閾值的圖片並覆寫原檔。
     */
    suspend fun compressExistingImagesIfNeeded(
        context: Context,
        maxSize: Int = 800,
        quality: Int = 80
    ): ImageCompressResult = withContext(Dispatchers.IO) {
        var total = 0
        var compressed = 0
        var skipped = 0
        var failed = 0
        val imageDir = File(context.filesDir, "images")
        if (!imageDir.exists() || !imageDir.isDirectory) {
            // A missing images directory yields all-zero counts.
            return@withContext ImageCompressResult(total, compressed, skipped, failed)
        }

        // The extension check ignores case, so "A.JPG" matches. A null result from listFiles is
        // treated as no files.
        val imageFiles = imageDir.listFiles { file ->
            file.isFile && file.extension.lowercase() in SUPPORTED_EXTENSIONS
        } ?: emptyArray()

        for (file in imageFiles) {
            // Every matching file is counted here, and each outcome below adds to skipped,
            // compressed or failed.
            total++
            if (ImageCompressor.shouldSkipCompression(file)) {
                skipped++
                continue
            }
            try {
                // 將壓縮結果寫到同目錄暫存檔，成功後才取代原檔。
                val tempFile = File.createTempFile("compress_existing", ".jpg", imageDir)
                try {
                    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(file.absolutePath, options)

                    val inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, maxSize)

                    val decodeOptions = BitmapFactory.Options().apply {
                        this.inSampleSize = inSampleSize
                        inPreferredConfig = Bitmap.Config.RGB_565
                    }

                    val bitmap = BitmapFactory.decodeFile(file.absolutePath, decodeOptions)
                    if (bitmap == null) {
                        // A continue inside the try still runs the finally block, so the temp file
                        // is deleted.
                        failed++
                        continue
                    }

                    val scaledBitmap = scaleBitmapIfNeeded(bitmap, maxSize)
                    if (scaledBitmap == null) {
                        bitmap.recycle()
                        failed++
                        continue
                    }

                    try {
                        val whiteOverlay = Bitmap.createBitmap(
                            scaledBitmap.width,
                            scaledBitmap.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(whiteOverlay)
                        canvas.drawColor(Color.WHITE)
                        canvas.drawBitmap(scaledBitmap, 0f, 0f, null)

                        val success = tempFile.outputStream().use { out ->
                            whiteOverlay.compress(Bitmap.CompressFormat.JPEG, quality, out)
                        }
                        whiteOverlay.recycle()

                        if (success) {
                            // The original keeps its name and extension but now holds JPEG bytes,
                            // even if it was a png or webp file.
                            tempFile.copyTo(file, overwrite = true)
                            compressed++
                        } else {
                            failed++
                        }
                    } finally {
                        if (scaledBitmap !== bitmap) scaledBitmap.recycle()
                        bitmap.recycle()
                    }
                } finally {
                    // This runs on every exit path, including continue and exceptions.
                    tempFile.delete()
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to compress ${file.name}", e)
                failed++
            }
        }

        ImageCompressResult(total, compressed, skipped, failed)
    }

    // --- Internals ---

    internal fun calculateInSampleSize(width: Int, height: Int, maxSize: Int): Int {
        var sampleSize = 1
        val maxDimension = maxOf(width, height)
        // Example: with a longest side of 4000 and maxSize 800, the loop continues while 4000/s >
        // 1600. The sample size goes 1 → 2 → 4, giving a decode of about 1000 px, which
        // scaleBitmapIfNeeded then brings to 800.
        while (maxDimension / sampleSize > maxSize * 2) {
            sampleSize *= 2
        }
        return sampleSize
    }

    internal fun scaleBitmapIfNeeded(bitmap: Bitmap, maxSize: Int): Bitmap? {
        val w = bitmap.width
        val h = bitmap.height
        val maxDimension = maxOf(w, h)
        // The same instance is returned when no scaling is needed, which callers check by identity
        // before recycling.
        if (maxDimension <= maxSize) return bitmap
        // Example: 1000×600 with maxSize 800 gives a scale of 0.8, which produces 800×480. toInt
        // truncates fractions.
        val scale = maxSize.toFloat() / maxDimension
        val newW = (w * scale).toInt()
        val newH = (h * scale).toInt()
        return try {
            Bitmap.createScaledBitmap(bitmap, newW, newH, true)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to scale bitmap", e)
            null
        }
    }

    private fun shouldSkipCompression(file: File): Boolean {
        if (!file.exists()) return true
        // Integer division means any file shorter than 801×1024 bytes counts as small.
        val fileSizeKb = file.length() / 1024
        if (fileSizeKb <= SKIP_FILE_SIZE_THRESHOLD_KB) {
            return try {
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(file.absolutePath, options)
                maxOf(options.outWidth, options.outHeight) <= SKIP_MAX_SIDE_THRESHOLD_PX
            } catch (_: Exception) {
                true
            }
        }
        // Files above the size threshold are always compressed, whatever their dimensions.
        return false
    }
}
