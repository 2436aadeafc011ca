package crash.shield

import com.facebook.internal.instrument.ExceptionAnalyzer
import androidx.work.c0_2
import com.facebook.g0_2
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

/**
 * Remembers objects whose calls have failed and, once the SDK is initialized, reports the
 * throwable as a crash-shield instrument report.
 */
object CrashShield {
    var enabled = false
    /**
     * WeakHashMap keys let recorded objects be collected; lookups in isCrashed go by equals and
     * hashCode.
     */
    val crashedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun recordCrash(any: Any, e: Throwable?) {
        // Objects that fail while disabled are never recorded.
        if (!enabled) {
            return
        }
        crashedObjects.add(any)
        // The object stays recorded even when this report is skipped.
        if (g0_2.isAutoLogEnabled()) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }
    }

    fun isCrashed(any: Any): Boolean {
        return crashedObjects.contains(any)
    }
}
