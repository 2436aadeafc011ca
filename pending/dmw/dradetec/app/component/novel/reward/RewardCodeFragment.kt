/*
 * Lets the user enter a reward code and submit it. Toolbar navigation and the submit button are
 * handled by listener objects that receive this fragment, and results arrive from the view model's
 * resultSubject. The view references and the loading dialog are set in onViewCreated before any
 * listener is attached. The result stream is observed on the main thread until the fragment's
 * scope provider ends it.
 */
package dmw.dradetec.app.component.novel.reward

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.widget.Toolbar

import com.comic.core.app.dialog.LoadingDialog
import com.comic.core.app.module.rewardCodeModule
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.AutoDispose

import io.reactivex.android.schedulers.AndroidSchedulers

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import reader.app.main.ui.novel.reward.ResultStatusConsumer
import reader.app.main.ui.novel.reward.RewardNavigationListener
import reader.app.main.ui.novel.reward.SubmitClickListener

class RewardCodeFragment : BaseFragment() {

    override val layoutId: Int = dmw.dradetec.app.R.layout.cat_reward_code_frag

    // Child container: the parent bindings plus this screen's module
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(rewardCodeModule)
    }

    val mViewModel: RewardCodeViewModel by instance()

    /**
     * These lateinit views are valid only after onViewCreated assigns them.
     */
    lateinit var mToolbar: Toolbar
    lateinit var codeEditText: EditText
    lateinit var mButton: Button
    var loadingDialog: LoadingDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mToolbar = view.findViewById(dmw.dradetec.app.R.id.toolbar)
        codeEditText = view.findViewById(dmw.dradetec.app.R.id.reward_code_edit)
        mButton = view.findViewById(dmw.dradetec.app.R.id.reward_code_submit)
        // Touches outside the dialog don't dismiss it.
        loadingDialog = LoadingDialog(requireContext()).apply {
            setCanceledOnTouchOutside(false)
        }

        mToolbar.setNavigationOnClickListener(RewardNavigationListener(this))
        mButton.setOnClickListener(SubmitClickListener(this))

        // hide() exposes only the observable side, and the work happens in doOnNext, so
        // subscribe() needs no consumer.
        mViewModel.resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ResultStatusConsumer(this))
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe()
    }

    companion object {
        @JvmStatic
        fun newInstance() = RewardCodeFragment()
    }
}
