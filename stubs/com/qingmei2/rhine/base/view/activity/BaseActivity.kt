// Stand-in for the rhine sample's BaseActivity (com.qingmei2.rhine), written from the app's calls.
package com.qingmei2.rhine.base.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qingmei2.rhine.base.view.closestKodeinOf
import com.uber.autodispose.ScopeProvider
import io.reactivex.subjects.CompletableSubject
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

/** An activity that shows [layoutId] (when set) and injects from a Kodein built on the application's. */
abstract class BaseActivity : AppCompatActivity(), KodeinAware {

    /** The application's container; subclasses extend it in their own [kodein]. */
    protected val parentKodein: Kodein by lazy { closestKodeinOf(this) }

    override val kodein: Kodein by lazy { parentKodein }

    /** Content layout; 0 leaves setting the content to the subclass. */
    open val layoutId: Int = 0

    private val destroyed = CompletableSubject.create()

    /** Ends streams bound to it (autoDispose(destroyScope)) when the activity is destroyed. */
    val destroyScope: ScopeProvider = ScopeProvider { destroyed }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (layoutId != 0) {
            setContentView(layoutId)
        }
    }

    override fun onDestroy() {
        destroyed.onComplete()
        super.onDestroy()
    }
}
