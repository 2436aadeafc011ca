/*
 * Runs one setup step, chosen by its kind number, when executed. Any kind other than 13 or 1 is
 * accepted by the constructor but makes run throw IllegalArgumentException.
 */
package app.sdk.setup

import com.facebook.appevents.aam.MetadataIndexer
import com.facebook.appevents.ml.ModelManager

/**
 * The Facebook SDK setup steps SdkSetupTask runs off the main thread once their feature is
 * enabled (they follow the feature checks of the SDK's app-events start, in its order): kind 13
 * the automatic event-metadata rules, kind 1 the on-device event models.
 */
class SetupRunnable(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            13 -> MetadataIndexer.enable()
            1 -> ModelManager.enable()
            else -> throw IllegalArgumentException("no setup step $kind")
        }
    }
}
