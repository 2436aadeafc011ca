/*
 * Shows a bottom-anchored dialog with fixed navigation buttons and a horizontal row of extra menu
 * entries, both fed from the activity-scoped HomeViewModel. mBinding is assigned in onCreateView,
 * so onViewCreated depends on that order. Items and title arrive through LiveData observers
 * registered there. Taps on list entries are forwarded as Bundles to onMenuItemClick, which the
 * host assigns.
 */
package com.belvenix.app.ui.web

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.binding.ExternalMenuBinding
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class MenuDialog : DialogFragment() {
    lateinit var mBinding: ExternalMenuBinding
    /**
     * The lambda reads onMenuItemClick at click time, so a callback set after the adapter is built
     * still applies. If no callback is set, the tap is dropped. Each clicked item is cast to
     * Bundle.
     */
    val externalAdapter by lazy { MenuAdapter { onMenuItemClick?.invoke(it as Bundle) } }
    /**
     * Scoped to the hosting activity, so the dialog reads the same items and title the activity's
     * instance holds.
     */
    val viewModel by activityViewModels<HomeViewModel>()
    var onMenuItemClick: ((Bundle) -> Unit)? = null
    var onMenuDismiss: ((Action) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        Dialog(requireContext(), R.style.BottomSheetEditStyle)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ExternalMenuBinding.bind(
            inflater.inflate(
                R.layout.external_web_menu_dialog,
                container,
                false
            )
        )
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, after the dialog exists, giving full width, content height, bottom
        // placement and a transparent window behind the layout.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.run {
            // The index selects which menu action the listener performs
            back.setOnClickListener(MenuClickListener(this@MenuDialog, 0))
            refresh.setOnClickListener(MenuClickListener(this@MenuDialog, 1))
            forward.setOnClickListener(MenuClickListener(this@MenuDialog, 2))
            report.setOnClickListener(MenuClickListener(this@MenuDialog, 3))
            close.setOnClickListener(MenuClickListener(this@MenuDialog, 4))

            externalMenuList.adapter = externalAdapter
            externalMenuList.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

            viewModel.also { vm ->
                vm.items.observe(this@MenuDialog) {
                    // Each emission replaces the whole list. For example, three items followed by
                    // an empty list leaves the adapter empty.
                    externalAdapter.items.clear()
                    externalAdapter.items.addAll(it)
                    externalAdapter.notifyDataSetChanged()
                    // 当外链菜单为空时 隐藏
                    externalView.isGone = externalAdapter.items.isEmpty()
                }

                // Each new title value overwrites the header text.
                vm.title.observe(this@MenuDialog) { webMenuTitle.text = it }
            }
        }
    }

    /** Shows the menu on [manager] under [tag] (the web bridge's short name for show). */
    fun B(manager: androidx.fragment.app.FragmentManager, tag: String?) = show(manager, tag)
}
