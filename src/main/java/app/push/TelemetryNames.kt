/*
 * Builds and sends one-way binder calls on a Play services service proxy. A parcel from zaa()
 * already holds the interface token, and zad() sends it without waiting for a reply.
 */
package app.push

import android.os.IBinder
import android.os.Parcel
import com.google.android.gms.internal.base.zaa

// The binder-call steps of Play services' service proxy (zaa), which the library keeps protected,
// for the telemetry call in DatabaseHolder: zaa() a parcel that starts with the service's
// interface token, zad(code, data) a one-way call that recycles the parcel afterwards.

private val descriptorField = zaa::class.java.getDeclaredField("zab").apply { isAccessible = true }

internal fun zaa.zaa(): Parcel =
    Parcel.obtain().apply { writeInterfaceToken(descriptorField.get(this@zaa) as String) }

internal fun zaa.zad(code: Int, data: Parcel) {
    try {
        asBinder().transact(code, data, null, IBinder.FLAG_ONEWAY)
    } finally {
        // The parcel is recycled even when transact throws, so callers must never touch it after
        // zad.
        data.recycle()
    }
}
