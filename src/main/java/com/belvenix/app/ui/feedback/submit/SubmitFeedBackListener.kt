/*
 * Handles the three callbacks of the feedback screen: the image picker's result, taps on an
 * image's remove button, and taps on a label. The image grid holds ImageItems plus the adapter's
 * addItem placeholder. The picker path and the remove path keep the grid at four entries at most,
 * and each calls updateImageCount after changing it. A label tap records the selection in the
 * label adapter and in feedType.
 */
package com.belvenix.app.ui.feedback.submit

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import dmw.mangacat.app.R

/**
 * 提交反馈界面的回调类：选择图片的结果回调、图片子view点击、标签Item点击
 */
class SubmitFeedBackListener(val submitFeedBackFragment: SubmitFeedBackFragment) : ActivityResultCallback<Uri>,
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener {
    /**
     * 选择图片回调监听
     *
     * @param result 选择的图片的uri
     */
    override fun onActivityResult(result: Uri?) {
        // A null result, such as a cancelled pick, changes nothing.
        result?.run {
            when {
                // While under 4 entries, the image goes in before the last entry: [img, img, add]
                // becomes [img, img, img, add]. With the placeholder present and 4 entries, it is
                // dropped and the image is appended, so [img, img, img, add] becomes four images.
                !submitFeedBackFragment.imgAdapter.data.contains(submitFeedBackFragment.imgAdapter.addItem)
                        || submitFeedBackFragment.imgAdapter.itemCount < 4 ->
                    submitFeedBackFragment.imgAdapter.addData(
                        submitFeedBackFragment.imgAdapter.itemCount - 1, ImageItem(result))
                else -> {
                    submitFeedBackFragment.imgAdapter.remove(submitFeedBackFragment.imgAdapter.itemCount - 1)
                    submitFeedBackFragment.imgAdapter.addData(ImageItem(result))
                }
            }
            submitFeedBackFragment.updateImageCount()
        }
    }

    /**
     * 图片子view点击回调方法
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (view?.id) {
            // 点击删除图片
            R.id.item_feed_back_img_remove -> {
                submitFeedBackFragment.imgAdapter.remove(position)
                // Restores the placeholder at the end after a removal: four images minus one gives
                // three images plus add.
                if (submitFeedBackFragment.imgAdapter.itemCount < 4 && !submitFeedBackFragment.imgAdapter.data.contains(submitFeedBackFragment.imgAdapter.addItem)) {
                    submitFeedBackFragment.imgAdapter.addData(submitFeedBackFragment.imgAdapter.addItem)
                }
                submitFeedBackFragment.updateImageCount()
            }
        }
    }

    /**
     * 标签Item点击的回调函数
     *
     * @param position 被点击的标签在Adapter中的下标
     * @param view 被点击的Item的View
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        (submitFeedBackFragment.labelAdapter.value as SubmitFeedBackLableAdapter).apply {
            selectedPosition = position
            // Full refresh so the previously selected label redraws as unselected.
            notifyDataSetChanged()
        }
        // feedType is 1-based, so position 0 gives type 1.
        submitFeedBackFragment.feedType = position + 1
    }
}
