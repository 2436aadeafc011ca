/*
 * Shows the result of a check-in as a dialog with the points earned, an optional recommendation as
 * either a banner or a book list, and one action button. setup must be called before the view is
 * created, because onViewCreated reads the fields it fills. The layout is inflated in
 * onCreateView, sized to 80% of the screen width in onStart, and bound in onViewCreated. The book
 * list shares this fragment's analytics view model with RecommendBookAdapter, which reports each
 * bound row through it.
 */
package com.belvenix.app.ui.rewards.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.framework.common.ui.reader_group.TabClickListener

import binding.CheckinSuccessFragBinding

import com.android.billingclient.api.c0_2
import com.bumptech.glide.Glide
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.download.manage.ManageItemClickListener
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.belvenix.app.ui.home.epoxy_models.ItemClickDispatcher
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.elritix.domain.model.DialogRecommend

import dmw.mangacat.app.R

import image.CoverImageTransform

@SensorsDataIgnoreTrackAppViewScreen
class CheckInSuccessDialog : DialogFragment() {

    lateinit var mBinding: CheckinSuccessFragBinding
    var title: String? = null
    var points = 0
    /**
     * Null means no banner, no book list and the compact layout below.
     */
    var recommend: DialogRecommend? = null
    var adReward :Int = 0 // 非0时按钮显示看广告文案
    var adCallback: (() -> Unit)? = null

    // The button's state and action under the names the click dispatcher reads: with no ad reward
    // the button closes the dialog, else it runs the ad action.
    val countDown: Int get() = adReward
    val listener: (() -> Unit)? get() = adCallback

    /** Sets what the dialog shows: the points, the recommendation, the title, and the ad reward with its action. */
    fun setup(points: Int, recommend: DialogRecommend, title: String, adReward: Int, adCallback: () -> Unit) {
        this.points = points
        this.recommend = recommend
        this.title = title
        this.adReward = adReward
        this.adCallback = adCallback
    }

    /**
     * Created on first use with this fragment as owner. RecommendBookAdapter also reaches it
     * through the dialog to report exposures.
     */
    val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(9))[SensorsAnalyticsViewModel::class.java]
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root's own layout params are not applied. The width is
        // set on the window in onStart instead.
        mBinding = CheckinSuccessFragBinding.bind(inflater.inflate(R.layout.checkin_success_frag,null,false))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()

        val dm = requireContext().resources.displayMetrics
        // For a screen 1080 px wide this gives 864 px, and the height follows the content.
        val w = (dm.widthPixels * 0.8f).toInt()
        dialog?.window?.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.tvTitle.text = title // 标题

        mBinding.ivBanner.isVisible = recommend?.banner != null
        mBinding.rvBooks.isVisible = recommend?.recommends?.books != null
        // The header shows when either a banner or a book list is present. For example, a banner
        // with null books still shows it.
        mBinding.recommendHeader.isVisible = (recommend?.recommends?.books!=null || recommend?.banner!=null)

        // With points 25 this reads "+25".
        mBinding.tvCheckinReward.text = "+${points}"
        // 广告逻辑
        if(adReward!=0){
            // A non-zero ad reward turns the button into the ad offer. With 0 it reads OK and
            // loses its left icon.
            bindCheckInAdButton()
        }else{
            mBinding.tvAction.text = requireContext().getString(com.tapjoy.sdk.R.string.ok)
            mBinding.tvAction.setDrawableLeft(null)
        }

        // This compact layout applies when there is nothing to list: no recommendation, no
        // recommends, or an empty books list. A present recommends whose books is null does not
        // match, since isEmpty() is then null rather than true.
        if(recommend==null || recommend?.recommends==null || recommend?.recommends?.books?.isEmpty() == true){
            mBinding.tvCheckinReward.setPadding(0,c0_2.d(35f).toInt(),0,0)
            val params = mBinding.btnAction.layoutParams as LinearLayout.LayoutParams
            params.setMargins(c0_2.d(17f).toInt(),c0_2.d(27f).toInt(),c0_2.d(17f).toInt(),c0_2.d(30f).toInt())
            mBinding.btnAction.layoutParams = params
        }

        // 设置 banner
        recommend?.banner?.let { banner ->
            Glide.with(this)
                .load(banner.imageUrl)
                .transition(CoverImageTransform.create())
                .into(mBinding.ivBanner)
            mBinding.ivBanner.setOnClickListener(TabClickListener(14, this, banner))
        }?:run {
            // 设置 books
            recommend?.recommends?.let { recommends ->
                mBinding.rvBooks.layoutManager = LinearLayoutManager(requireContext())
                // Reached only when banner is null, because the let above ends in Unit for any
                // banner, so both branches never run together. The adapter gets recommends.books,
                // which can still be null here.
                val adapter = RecommendBookAdapter(this,recommends, recommends.books)
                mBinding.rvBooks.adapter = adapter
                mBinding.rvBooks.addOnItemTouchListener(
                    ManageItemClickListener(this,recommends, 1)
                )
                // The timer is keyed by the recommendation's posId. The "checkin_popup " label,
                // trailing space included, is the same one the adapter's exposure events use.
                saViewModel.startRecommendShowTimer(recommends.posId.toString(), 0, "checkin_popup ", true)
            }
        }

        mBinding.btnAction.setOnClickListener(
            ItemClickDispatcher(this, 19)
        )

    }

    /**
     * Formats the ad string with adReward and bolds the first '+' plus as many characters after it
     * as adReward has digits. For example, if the text is "Watch ad +50", plusIndex is 9 and end
     * is 9 + 2 + 1 = 12, so "+50" is bold. This assumes the number directly follows that '+'.
     */
    private fun bindCheckInAdButton() {
        // 格式化广告按钮文本
        val adText = requireContext().getString(
            R.string.mission_check_in_watch_ad,
            adReward
        )
        // 找到 "+" 在文字中的位置
        val plusIndex = adText.indexOfFirst { it == '+' }

        if (plusIndex >= 0) {
            // 动态生成 spannable 样式规则，"+" 与奖励数值加粗
            val spannable = SpannableString(adText).apply {
                val start = plusIndex
                val end = start + adReward.toString().length + 1
                setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            mBinding.tvAction.text = spannable
        } else {
            // 如果没有 "+"，直接生成普通样式
            mBinding.tvAction.text = adText
        }
    }

}
