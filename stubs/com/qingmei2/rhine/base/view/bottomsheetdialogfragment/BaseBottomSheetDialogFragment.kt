// Stand-in for the rhine sample's BaseBottomSheetDialogFragment (com.qingmei2.rhine), written from the app's calls.
package com.qingmei2.rhine.base.view.bottomsheetdialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qingmei2.rhine.base.view.closestKodeinOf
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

/** A bottom sheet that inflates [layoutId] (when set) and injects from a Kodein built on its host's. */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), KodeinAware {

    protected val parentKodein: Kodein by lazy { closestKodeinOf(this) }

    override val kodein: Kodein by lazy { parentKodein }

    open val layoutId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (layoutId != 0) inflater.inflate(layoutId, container, false)
        else super.onCreateView(inflater, container, savedInstanceState)
    }
}
