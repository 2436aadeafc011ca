/*
 * Base fragment for ad screens: the subclass supplies the view binding and the page keys, and the
 * lazy ad delegate is built from getPages(). onCreate reads the delegate for the first time and
 * registers this fragment as its callback, so getPages() must already return the right keys by
 * then. Most callbacks do nothing, and several are final so subclasses cannot react to them. The
 * lifecycle and visibility overrides forward to FragmentTrackHelper for analytics tracking.
 */
package group.deny.ad.interstitial

import addelegate.lazyAdDelegate
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import databinding.InterstitialAdBinding
import group.deny.ad.admob.AdDelegateCallback
import group.deny.ad.admob.AdDelegateFragment
import group.deny.ad.admob.LoadingState
import io.reactivex.disposables.CompositeDisposable

abstract class AdBaseFragment<VB : androidx.viewbinding.ViewBinding> : Fragment(), AdDelegateCallback {

    /**
     * This is non-null only between onCreateView and onDestroyView.
     */
    private var _binding: VB? = null
    protected val binding get() = _binding

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    protected abstract fun getPages(): ArrayList<String>
    /**
     * The lambda runs on the first read of value, which happens in onCreate.
     */
    protected val adsDelegate = lazyAdDelegate { getPages() }
    /**
     * This is disposed rather than cleared in onDestroyView, and an RxJava CompositeDisposable
     * disposes anything added to it after that at once.
     */
    protected val disposables = CompositeDisposable()

    
    final override fun onPageChanged(page: String) {
      
    }
  
    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) = Unit

    final override fun onNativeLoadingStateChanged(loadingState: LoadingState) = Unit

    override fun onAdSlotShown(index: Int, pageKey: String) = Unit
   
    override fun onPageDismissed(pageKey: String) = Unit

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (adsDelegate.value as AdDelegateFragment).addCallback(this)
    }

final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = createBinding(inflater, container)

        // The cast requires createBinding to return an InterstitialAdBinding, whatever VB is
        // declared as.
        return (binding!! as InterstitialAdBinding).root
    }

    override fun onConfigsLoaded(configs: Map<String, AdConfigs>) = Unit

    /**
     * Subscriptions are dropped and the binding released before the view is torn down in super.
     */
    override fun onDestroyView() {
        disposables.dispose()
        _binding = null
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    final override fun onPageLoadingStateChanged(loadingState: LoadingState) = Unit

    final override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
            
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
