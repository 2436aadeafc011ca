// Stand-in for the rhine sample's BaseDialogFragment (com.qingmei2.rhine), written from the app's calls.
package com.qingmei2.rhine.base.view.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.qingmei2.rhine.base.view.closestKodeinOf
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

/** A dialog fragment that inflates [layoutId] (when set) and injects from a Kodein built on its host's. */
abstract class BaseDialogFragment : AppCompatDialogFragment(), KodeinAware {

    protected val parentKodein: Kodein by lazy { closestKodeinOf(this) }

    override val kodein: Kodein by lazy { parentKodein }

    open val layoutId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (layoutId != 0) inflater.inflate(layoutId, container, false)
        else super.onCreateView(inflater, container, savedInstanceState)
    }
}
