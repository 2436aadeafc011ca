/*
 * Supplies a read-only property delegate that resolves a fragment's ad delegate on first read and
 * caches it.
 */
package ads

import androidx.fragment.app.Fragment
import group.deny.ad.admob.AdDelegateFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Property delegates that give a screen its ad delegate fragment. */
object AdDelegates {
    private const val TAG = "group.deny.ad.admob.AdDelegateFragment"

    /**
     * The owner's ad delegate fragment: the one already attached to its child fragment manager,
     * else one made by [factory] and attached on first read.
     */
    fun create(factory: () -> AdDelegateFragment, owner: Fragment): ReadOnlyProperty<Any?, AdDelegateFragment> =
        object : ReadOnlyProperty<Any?, AdDelegateFragment> {
            // Once set, later reads return this instance without asking the fragment manager
            // again.
            private var fragment: AdDelegateFragment? = null

            override fun getValue(thisRef: Any?, property: KProperty<*>): AdDelegateFragment =
                fragment ?: run {
                    val manager = owner.childFragmentManager
                    // Reusing a fragment already under the tag, such as one restored with the
                    // owner, keeps the delegate from being added twice; a new one is committed
                    // immediately, even after state was saved.
                    val attached = manager.findFragmentByTag(TAG) as? AdDelegateFragment
                    (attached ?: factory().also { manager.beginTransaction().add(it, TAG).commitNowAllowingStateLoss() })
                        .also { fragment = it }
                }
        }
}
