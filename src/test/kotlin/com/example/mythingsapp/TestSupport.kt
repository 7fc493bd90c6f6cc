package com.example.mythingsapp

import android.os.Looper
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.PricingMode
import com.example.mythingsapp.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Keeps [flow] subscribed and runs the main looper until [predicate] holds (Room answers on its own threads). */
fun <T> awaitValue(flow: StateFlow<T>, predicate: (T) -> Boolean): T {
    val job = CoroutineScope(Dispatchers.Main).launch { flow.collect {} }
    try {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = flow.value
            if (predicate(value)) return value
            check(System.currentTimeMillis() < deadline) { "timed out; last value: $value" }
            Thread.sleep(10)
        }
    } finally {
        job.cancel()
    }
}

fun item(name: String, category: String = "数码", price: Double = 100.0, mode: PricingMode = PricingMode.DAY) =
    Item(name = name, category = category, totalPrice = price, pricingMode = mode, purchaseDate = System.currentTimeMillis())

/** Closes the app's database once the activity is gone: the outer rule (order 0) around the compose rule. */
open class CloseDatabase : ExternalResource() {
    override fun after() = AppDatabase.closeDatabase()
}
