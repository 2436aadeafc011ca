/*
 * Account-center screen that binds four views by id and, once the view exists, attaches to each
 * one a chain ending in a click consumer constructed with this fragment. The layout comes from
 * layoutId, which g returns again, and v hands out the injector instance held in the field.
 */
package dmw.mangacat.app.component.accountcenter

import android.os.Bundle
import android.view.View

import com.qingmei2.rhine.base.view.fragment.BaseFragment

import d.k.a.c.e.m.o.b

import k.a.a.k_2
import k.a.a.l_2
import k.a.a.x_2

import ui.account.center.click.handlers.PaylogClickConsumer
import ui.account.center.click.handlers.GivelogClickConsumer
import ui.account.center.click.handlers.RewardClickConsumer
import ui.account.center.click.handlers.SubscribeClickConsumer

import dmw.mangacat.app.R

import t.a.e0.b.a
import t.a.i0.j.c

class MyAccountFragment : BaseFragment() {

    // Lazily built injector with an empty configuration
    private val injector: k_2 = x_2(l_2(false) { })

    override val layoutId: Int = R.layout.cat_frgmnet_myaccount

    /**
     * These delegates resolve their views through c.j with this fragment, and the views are read
     * only from onViewCreated onward.
     */
    private val mIcTvPaylog: View by c.j(this, R.id.ictv_paylog)
    private val mIcTvGivelog: View by c.j(this, R.id.ictv_givelog)
    private val mIcTvSubscribe: View by c.j(this, R.id.ictv_subscribe)
    private val mIcTvReWardLog: View by c.j(this, R.id.reward_givelog)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The four chains differ only in the source view and the consumer class.
        b.y(mIcTvPaylog)
            .s(a.a())
            .f(b.n(e()))
            .b(PaylogClickConsumer(this))
        b.y(mIcTvGivelog)
            .s(a.a())
            .f(b.n(e()))
            .b(GivelogClickConsumer(this))
        b.y(mIcTvReWardLog)
            .s(a.a())
            .f(b.n(e()))
            .b(RewardClickConsumer(this))
        b.y(mIcTvSubscribe)
            .s(a.a())
            .f(b.n(e()))
            .b(SubscribeClickConsumer(this))
    }

    override fun g(): Int = layoutId

    override fun v(): k_2 = injector

    companion object
}
