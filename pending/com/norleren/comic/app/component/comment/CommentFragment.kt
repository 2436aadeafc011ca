/*
 * Screen listing all comments for one book. It reads a Book from the arguments, shows its cover,
 * name and source in a header, and hosts two comment tabs in a pager driven by a MagicIndicator
 * tab strip. The pager adapter is built lazily from the book id, so mBook must be assigned before
 * the adapter is first touched. The navigator adapter reads tab titles from the titles list by
 * index, and ViewPagerHelper keeps the strip and the pager in step. Tapping the issue row opens
 * CommentDialogFragment for the same book.
 */
package com.norleren.comic.app.component.comment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.norleren.comic.app.widget.NoScrollViewPager
import com.norleren.comic.domain.model.Book
import com.norleren.comic.presentation.component.comment.CommentFragListViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.qingmei2.rhine.base.view.fragment.BaseFragment
import com.uber.autodispose.autoDisposable
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import kotlinx.android.synthetic.main.comment_frag.*
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class CommentFragment : BaseFragment() {

    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(commentKodeinModule)
    }

    private val mViewModel: CommentFragListViewModel by instance()

    override val layoutId: Int = R.layout.comment_frag

    private val mViewPager: NoScrollViewPager by bindView(R.id.comment_all_pager)

    private val mViewToolbar: Toolbar by bindView(R.id.toolbar)

    private val mViewIssue: LinearLayout by bindView(R.id.comment_list_issue)

    /**
     * Lazy because mBook is lateinit: touching this before onViewCreated assigns mBook throws, and
     * the adapter assignment below is its first use.
     */
    private val pagerAdapter by lazy { CommentPagerAdapter(childFragmentManager, mBook.id) }

    private lateinit var mBook: Book

    /**
     * Holds the tab labels that getCount and getTitleView read, so insertion order fixes index 0
     * as recommended and index 1 as latest.
     */
    private val titles: ArrayList<String> = ArrayList()

    private val mViewCommentTab: MagicIndicator by bindView(R.id.magic_indicator_tab)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Requires arguments holding a serializable Book under "book"; without them mBook stays
        // unassigned and the cover load below throws.
        arguments?.run {

            mBook = getSerializable("book") as Book

            mBook.id.toString()
        }

        GlideApp.with(requireContext())
                .load(mBook.cover?.url)
                .apply(RequestOptions().centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(item_subscribe_record_cover)

        comment_frag_title_bookname.text = mBook.name

        comment_frag_title_class.text = mBook.source

        mViewModel.result()
                .observeOn(AndroidSchedulers.mainThread())
                .autoDisposable(scopeProvider)
                .subscribe {
                }

        mViewToolbar.setTitle(getString(R.string.comment_all))

        mViewToolbar.setNavigationOnClickListener {

            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // With only two pages, a limit of 2 keeps both tab fragments alive when switching between
        // them.
        mViewPager.offscreenPageLimit = 2

        mViewPager.isScroll = true

        mViewPager.adapter = pagerAdapter

        // Spaces on both sides pad each title so its text runs wider than the bare label.
        titles.add("    ${getString(R.string.comment_tab_recommend)}    ")

        titles.add("    ${getString(R.string.comment_tab_latest)}    ")

        val commonNavigator = CommonNavigator(requireContext()).apply {
            // Adjust mode spreads the titles across the strip's width instead of letting the strip
            // scroll.
            isAdjustMode = true
            scrollPivotX = 0.15f
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return titles.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return SimplePagerTitleView(context).apply {

                        text = titles[index]
                        // Both colors are white, so only the indicator line marks the selected
                        // tab.
                        normalColor = Color.WHITE
                        selectedColor = Color.WHITE
                        // A title click drives the pager directly; swipes reach the strip through
                        // ViewPagerHelper instead.
                        setOnClickListener { mViewPager.currentItem = index }
                        textSize = 16f
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    return LinePagerIndicator(context).apply {

                        // MODE_EXACTLY draws the line at the fixed lineWidth whatever the title's
                        // width; dip2px converts the 16, 3 and 20 dp values to pixels for this
                        // context.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                        lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                        yOffset = UIUtil.dip2px(context, 20.0).toFloat()
                        setColors(Color.rgb(47, 202, 198))
                    }
                }
            }
        }

        mViewCommentTab.navigator = commonNavigator

        // Forwards pager scroll and selection events to the strip, so swiping moves the indicator
        // line.
        ViewPagerHelper.bind(mViewCommentTab, mViewPager)

        mViewIssue.clicks()
                .autoDisposable(scopeProvider)
                .subscribe {

                    // Shown through parentFragmentManager with tag "comment"; the dialog receives
                    // type 1 and this book's id.
                    CommentDialogFragment.newInstance(mBook.id).show(parentFragmentManager, "comment")
                }
    }
}
