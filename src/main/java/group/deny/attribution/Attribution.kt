/*
 * Sets up the shared attribution manager when the object is built, then sends every referrer
 * outcome to the same clipboard check. The manager's context, language and repository are all set
 * in the init block, so they are in place before either callback can run.
 */
package group.deny.attribution

import android.content.Context
import androidx.work.impl.model.c_2
import app.attribution.NdlDataApi
import com.belvenix.app.BelveNixApplication
import com.elritix.common.network.ApiClient
import group.deny.attribution.core.repository.AttributionDataRepository
import me.AttributionDataStore
import java.util.Locale

/**
 * The install's attribution report, started once at the first launch: it sets up the attribution
 * manager (the application, its language and the repository) and reports the install through it,
 * whether or not the store gave an install referrer.
 */
class Attribution(val context: BelveNixApplication) : ReferrerCallback {

    init {
        val store = c_2(0)
        store.c = AttributionDataStore(
            ApiClient().create(NdlDataApi::class.java),
            context.getSharedPreferences("attribution", Context.MODE_PRIVATE)
        )
        AttributionManager.instance.context = context
        // Read once, at construction; a later change of device locale is not picked up.
        AttributionManager.instance._lang = Locale.getDefault().language
        AttributionManager.instance.repo = AttributionDataRepository(store)
    }

    /** Reports the install (with the deferred-link id when the clipboard holds one). */
    fun reportAttribution() = AttributionManager.instance.checkClipboard()

    /**
     * The referrer string is ignored, so both outcomes report the same way.
     */
    override fun onReferrer(referrer: String) = reportAttribution()

    override fun onNoReferrer() = reportAttribution()

    companion object {
        // lazy builds the single instance on first access, so the init block runs only once.
        @JvmStatic
        val lazyInstance: Lazy<Attribution> = lazy { Attribution(BelveNixApplication.instance) }
    }
}
