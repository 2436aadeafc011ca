/*
 * Shows one of three popup layouts from a single EventActionDialog subclass, with the layout fixed
 * by the type given at construction. createView inflates the layout and stores its binding.
 * bindDetail then casts that binding by the same type, fills it from a UserActionPopActionDetail
 * and reports the popup as shown. bindClickListeners wires the first two layouts to
 * Type1ButtonClickListener and Type2ButtonClickListener. The binding is lateinit, so createView
 * must run before either of the other two, or they throw UninitializedPropertyAccessException.
 */
package com.belvenix.app.view.actiondialog

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import useraction.UserActionPopActionDetail
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belvenix.app.ActiveItemRunnable
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import image.CoverImageTransform
import app.binding.UserActionBinding
import app.binding.UserActionCoverBinding
import app.binding.UserActionDialogBinding2

/**
 * Type 0 and type 1 each have their own layout, and every other value shares the third, cover-only
 * layout.
 */
class MultiTypeActionDialog(activity: FragmentActivity, val type: Int) :
    EventActionDialog(activity) {
    /**
     * Holds one of three binding classes, and later casts assume it matches type, so it must only
     * ever be set by createView.
     */
    lateinit var binding: ViewBinding
    override fun createView() {
        when (type) {
            0 -> {
                // With a null parent, the root's layout_ attributes are not applied when
                // inflating; the view is attached by addView instead.
                val t1 = UserActionDialogBinding2.bind(
                    LayoutInflater.from(activity).inflate(R.layout.dialog_user_action_type1, null, false)
                )
                binding = t1
                addView(t1.root)
            }
            1 -> {
                val t2 = UserActionBinding.bind(
                    LayoutInflater.from(activity).inflate(R.layout.dialog_user_action_type2, null, false)
                )
                binding = t2
                addView(t2.root)
            }
            else -> {
                val t3 = UserActionCoverBinding.bind(
                    LayoutInflater.from(activity).inflate(R.layout.dialog_user_action_type3, null, false)
                )
                binding = t3
                addView(t3.root)
            }
        }
    }

    override fun bindDetail(detail: UserActionPopActionDetail) {
        // Stored so that the click listeners can read dialog.detail for click analytics.
        this.detail = detail
        when(type){
            0 -> {
                val t1 = (binding as UserActionDialogBinding2)
                t1.userActionTitle.text = detail.title
                t1.userActionDesc.text = detail.desc
                t1.dialogActionCheck.text = detail.actionName
                // The placeholder drawable loads as a thumbnail without disk caching and shows
                // until the real image arrives; it is also shown if the load fails.
                Glide.with(t1.root.context)
                    .load(detail.image)
                    .thumbnail(
                        Glide.with(activity)
                            .load(ContextCompat.getDrawable(activity, R.drawable.banner_placeholder))
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    )
                    .centerCrop()
                    .error(R.drawable.banner_placeholder)
                    .transition(CoverImageTransform.create())
                    .into(t1.userActionCover)

                // Each layout reports a show with popup type "2".
                SensorsAnalytics.trackPopupShow(detail.id.toString(),"2",detail.popPosition,detail.eventId,detail.groupId)
            }
            1 -> {
                val t2 = (binding as UserActionBinding)
                t2.check.text = detail.actionName
                t2.title.text = detail.title
                t2.desc.text = detail.desc
                Glide.with(t2.root.context)
                    .load(detail.image)
                    .placeholder(R.drawable.placeholder_gray)
                    .error(R.drawable.placeholder_gray)
                    .transition(CoverImageTransform.create())
                    .into(t2.cover)
                SensorsAnalytics.trackPopupShow(detail.id.toString(),"2",detail.popPosition,detail.eventId,detail.groupId)
            }
            else -> {
                val t3 = binding as UserActionCoverBinding
                // The cover layout has no buttons. Taps reach this listener from the cover view
                // instead of from bindClickListeners, and each one runs the action and then
                // reports a click.
                t3.userActionCover.listener = View.OnClickListener { v->
                    onActionClick(v)
                    detail.let {
                        SensorsAnalytics.trackPopupClick(it.id.toString(),"2",it.popPosition,it.eventId,it.groupId)
                    }
                }
                // Indices 0 to 3 are taken in RectF order (left, top, right, bottom). For example,
                // [0, 0, 100, 50] gives a 100 by 50 area at the top-left corner. An array shorter
                // than four entries throws.
                val cancelRectF = detail.cancelRectF
                t3.userActionCover.cancelArea = RectF(cancelRectF[0],cancelRectF[1],cancelRectF[2],cancelRectF[3])
                val confirmRectF = detail.confirmRectF
                t3.userActionCover.confirmArea = RectF(confirmRectF[0],confirmRectF[1],confirmRectF[2],confirmRectF[3])

                Glide.with(t3.root.context)
                    .load(detail.image)
                    .placeholder(R.color.placeholder_color)
                    .transition(CoverImageTransform.create())
                    .into(t3.userActionCover)
                SensorsAnalytics.trackPopupShow(detail.id.toString(),"2",detail.popPosition,detail.eventId,detail.groupId)
            }
        }
    }

    /**
     * The click listeners read this field on the dialog, so it must be set before a tap.
     */
    override fun setConfirmCallback(action: ActiveItemRunnable?) {
        confirmCallback = action
    }

    override fun setDismissCallback(action: ActiveItemRunnable?) {
        dismissCallback = action
    }

    /**
     * Layouts other than 0 and 1 are skipped here because their cover view handles its own taps.
     */
    override fun bindClickListeners() {
        when(type){
            0 -> {
                val t1 = (binding as UserActionDialogBinding2)
                // Code 0, on cancel, dismisses the dialog and runs confirmCallback; codes 1 and 2,
                // on the action button and the cover, both run the action.
                t1.dialogActionCancel.setOnClickListener(Type1ButtonClickListener(this,0))
                t1.dialogActionCheck.setOnClickListener(Type1ButtonClickListener(this,1))
                t1.userActionCover.setOnClickListener(Type1ButtonClickListener(this,2))
            }
            1 -> {
                val t2 = (binding as UserActionBinding)
                t2.cancel.setOnClickListener(Type2ButtonClickListener(this,0))
                t2.check.setOnClickListener(Type2ButtonClickListener(this,1))
                t2.cover.setOnClickListener(Type2ButtonClickListener(this,2))
            }
            else -> Unit
        }
    }

    private fun onReset() {
    }

    /** The layout's binding, under the name the cover view (AreaClickView) reads it by. */
    val mBinding: ViewBinding get() = binding

    /** A tap on the cover's confirm area: handled as the action button. */
    fun onConfirmClick(view: View) = onActionClick(view)
}
