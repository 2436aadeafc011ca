/*
 * Returns the same fragment it was given on every call.
 */
package com.belvenix.app.ui.library

import androidx.fragment.app.Fragment

/**
 * 以 Fragment 自身作为默认所有者
 */
internal class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
