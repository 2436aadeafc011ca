/*
 * Lays out a row of bottom-navigation items, each inflated with a Lottie icon, a text and a badge,
 * and tracks which item is selected. setMenuItemList must run first, because it builds menuItems
 * and itemViews in matching order and most other methods dereference those lists. A click on an
 * item reads the item's index from its view tag and goes through setClickCallback, which either
 * reports a reselection or moves the selection with setChecked and then notifies the callback.
 * setChecked restyles and animates the new item and resets the old one, and selectedIndex is the
 * state these methods share.
 */
package com.belvenix.app.widgets.bottomnavigation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.RenderMode
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import menu.MenuCallback
import menu.MenuItem2
import dmw.mangacat.app.R
import app.binding.MenuItemBinding

class LottieBottomNav(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var menuItems: List<MenuItem2>? = null
    private var itemViews: ArrayList<MenuItemBinding>? = null
    private var selectedIndex: Int
    private var callback: MenuCallback
    /**
     * Any requested orientation, including the one set in init, is replaced by HORIZONTAL;
     * setGravity below likewise forces CENTER.
     */
    override fun setOrientation(orientation: Int) {
        super.setOrientation(HORIZONTAL)
    }

    override fun setGravity(gravity: Int) {
        super.setGravity(Gravity.CENTER)
    }

    private fun setChecked(newIndex: Int) {
        //取出新选中的item
        val newItem = menuItems!![newIndex]
        val newItemView = itemViews!![newIndex]
        val style = newItem.style
        //设置新的item的颜色值和字号
        if (style != null) newItemView.menuText.setTextColor(style.selectedColor)
        if (style != null) newItemView.menuText.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.selectedSize.toFloat())
        //播放动画
        newItemView.menuIcon.playAnimation()

        //取出老的选中的item
        val oldIndex = selectedIndex
        // The old index can be out of range after setMenuItemList receives a shorter list, and
        // then only the new item is styled.
        if (oldIndex >= itemViews!!.size) {
            selectedIndex = newIndex
            return
        }
        val oldItemView = itemViews!![oldIndex]
        val oldItem = menuItems!![oldIndex]

        //取消老的item的动画处理
        oldItemView.menuIcon.cancelAnimation()
        oldItemView.menuIcon.setProgress(0f)
        val oldStyle = oldItem.style
        if (oldStyle != null) oldItemView.menuText.setTextColor(oldStyle.normalColor)
        if (oldStyle != null) oldItemView.menuText.setTextSize(TypedValue.COMPLEX_UNIT_SP, oldStyle.normalSize.toFloat())
        //更新选中的index
        selectedIndex = newIndex
    }

    @SuppressLint("ResourceType")
    fun setMenuItemList(menuItemList: List<MenuItem2>) {
        this.menuItems = menuItemList
        this.itemViews = ArrayList(menuItemList.size)
        itemViews!!.clear()
        for ((i, menuItem) in menuItemList.withIndex()) {
            val style = menuItem.style
            // selectedIndex is not reset here, so a rebuilt list keeps the previously selected
            // position, styled as selected but not animated.
            val isChecked = selectedIndex == i

            //绑定item的view
            val itemBinding: MenuItemBinding =
                MenuItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_lottie_bottom_navigation, this, false))

            //设置文字
            val menuText = itemBinding.menuText
            menuText.typeface = null
            // Each item takes its style's text size, with a title or without.
            if (style != null) {
                val textSize: Int? = style.let{
                    if (isChecked) it.selectedSize else it.normalSize
                }
                textSize?.let {
                    menuText.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
                }
            }
            if (style != null && style.text != null) menuText.text = style.text else {
                menuText.text = null
            }
            val nullableTextColor: Int? = style?.let{
                if (isChecked) it.selectedColor else it.normalColor
            }
            nullableTextColor?.let{
                menuText.setTextColor(it)
            }

            //设置动画
            val lottieIcon = itemBinding.menuIcon
            lottieIcon.setRenderMode(RenderMode.HARDWARE)
            // The animation is loaded only for items with a source, and it plays once per
            // selection.
            if (menuItem.source != null) {
                lottieIcon.setImageAssetsFolder(menuItem.imageFolder)
                lottieIcon.setAnimation(menuItem.animationFile)
                lottieIcon.setProgress(0f)
                lottieIcon.setRepeatCount(0)
            }

            //调整icon的大小
            val layoutParams = lottieIcon.layoutParams
            val itemSize = menuItem.size.pixels
            layoutParams.height = itemSize
            layoutParams.width = itemSize
            lottieIcon.layoutParams = layoutParams

            //点击处理
            val root = itemBinding.root
            // The tag carries the item's index, which both the click listener and onItemClick read
            // back.
            root.tag = i
            root.setOnClickListener { view ->
                setClickCallback(view.tag as Int)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            itemViews!!.add(itemBinding)
        }

        // Children are replaced in list order, so each child's index matches its item's index.
        removeAllViews()
        for (itemView in itemViews!!) {
            addView(itemView.root)
        }

        invalidate()
    }

    fun setBadge(index: Int, badgeNumber: String) {
        if (menuItems == null || index < 0 || index >= menuItems!!.size) {
            return
        }
        menuItems!![index].badgeNumber = badgeNumber
        // An empty string hides the badge and any other text shows it; out-of-range indexes are
        // ignored above.
        val show = badgeNumber.isNotEmpty()
        val viewBinding = itemViews!![index]
        viewBinding.badge.text = badgeNumber
        viewBinding.badge.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    /**
     * 如果itemIndex和当前选中一致，则走onItemReselected，否则走onItemSelected
     */
    private fun setClickCallback(itemIndex: Int) {
        val menuItem = menuItems!![itemIndex]
        // Tapping the item that is already selected only reports a reselection and leaves the
        // styles and animation alone.
        if (itemIndex == selectedIndex) {
            callback.onItemReselected(itemIndex)
            return
        }
        setChecked(itemIndex)
        callback.onItemSelected(itemIndex)
    }

    fun setCallback(callback: MenuCallback?) {
        // A null callback is replaced by a no-op, so callback is never null.
        this.callback = callback ?: object : MenuCallback {
            override fun onItemSelected(index: Int) {}
            override fun onItemReselected(index: Int) {}
        }
    }

    fun setSelectedIndex(index: Int) {
        var safeIndex = index
        // Returns early when there are no items or when the requested index equals the current
        // one, a check made before clamping. Otherwise the index is clamped, so -3 becomes 0 and 7
        // becomes 3 with four items, and the callback is not notified.
        if (itemViews == null || itemViews!!.size == 0 || selectedIndex == safeIndex) {
            return
        }
        if (safeIndex < 0) safeIndex = 0
        else if (safeIndex >= itemViews!!.size) safeIndex = itemViews!!.size - 1

        //直接改动现在的
        setChecked(safeIndex)
    }

    init {
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        // Item 0 counts as selected before any list is set.
        selectedIndex = 0
        callback = object : MenuCallback {
            override fun onItemSelected(index: Int) {}
            override fun onItemReselected(index: Int) {}
        }
    }

    companion object {
        /** An item root's click: the item's index is its view's tag. */
        @JvmStatic
        fun onItemClick(nav: LottieBottomNav, v: View?) = nav.setClickCallback(v?.tag as Int)
    }
}
