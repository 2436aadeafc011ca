/*
 * Exposes members of library types under short names: ActivityResult's public properties, two
 * private fields read by reflection, and an MMKV string read.
 */
package app.book.dao

import android.content.Intent
import android.os.ResultReceiver
import androidx.activity.result.ActivityResult
import com.android.billingclient.api.ProxyBillingActivityV2

// The result of a started activity read by the short names the result callbacks use: b its data,
// a its result code.
val ActivityResult.b: Intent?
    get() = data

val ActivityResult.a: Int
    get() = resultCode

// The billing proxy activity's two result receivers (the library keeps them in private fields
// zzc and zzd), read by the names the result callbacks use.
val ProxyBillingActivityV2.c: ResultReceiver?
    get() = receiver("zzc")

val ProxyBillingActivityV2.d: ResultReceiver?
    get() = receiver("zzd")

/**
 * getDeclaredField throws NoSuchFieldException when the class has no field of that name.
 */
private fun ProxyBillingActivityV2.receiver(field: String): ResultReceiver? =
    ProxyBillingActivityV2::class.java.getDeclaredField(field).let {
        // Needed to read a private field; without it get throws IllegalAccessException.
        it.isAccessible = true
        // A null field value comes back as null; a value of another type throws
        // ClassCastException.
        it.get(this) as ResultReceiver?
    }

// A key-value store's string read, by the short name the cache readers use.
fun com.tencent.mmkv.MMKV.f(key: String): String? = decodeString(key)
