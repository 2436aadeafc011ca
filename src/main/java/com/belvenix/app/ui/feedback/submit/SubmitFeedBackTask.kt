/*
 * Runs the feedback submission once the click listener has accepted the input. It reads the
 * trimmed text, the reply id (0 unless isReply), feedType, the OS release and the picked images
 * from the fragment. It re-encodes each image as JPEG and passes everything to
 * repository.postFeed. The call is wrapped in SingleOnErrorReturn with ExclusiveSpanSize(2) as its
 * fallback, then in d_2 with a Function1Handler that pushes the resulting Message into the view
 * model's subject. It reads views and decodes bitmaps on whatever thread invokes run.
 */
package com.belvenix.app.ui.feedback.submit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import com.belvenix.app.ui.exclusive.ExclusiveSpanSize
import io.reactivex.functions.Action
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import java.io.ByteArrayOutputStream
import app.model.Message

/**
 * 提交反馈任务类
 */
class SubmitFeedBackTask ( //反馈界面Fragment的引用，用来拿到要提交反馈所需的参数
        val submitFeedBackFragment: SubmitFeedBackFragment) : Action {

    /**
     * 所执行的异步任务
     */
    override fun run() {
        // 反馈界面的ViewModel
        val myViewModel = submitFeedBackFragment.viewModel.value

        val myBinding = submitFeedBackFragment.binding
        // 填写的需要反馈的问题文本内容
        val content = myBinding.input.text.toString()
                .trim()

        // isReply为true时带上feedId，否则为0
        val retId = if (submitFeedBackFragment.isReply) submitFeedBackFragment.feedId else 0

        // 获取反馈类型
        val type = submitFeedBackFragment.feedType

        // 系统版本号
        val osVersion = Build.VERSION.RELEASE

        val images: List<ByteArray>
        run {
            // Only ImageItem entries are kept, in grid order, so the add placeholder is skipped.
            val imgUris = submitFeedBackFragment.imgAdapter.data.filterIsInstance(ImageItem::class.java)
                    .map(ImageItem::uri)
            images = imgUris.map { uri ->
                BitmapFactory.decodeStream(submitFeedBackFragment.requireContext().contentResolver.openInputStream(uri))?.run {
                    val bos = ByteArrayOutputStream()
                    var quality = 90
                    compress(Bitmap.CompressFormat.JPEG, quality, bos)
                    // Integer KB division means compression repeats only from 51 KB (52224 bytes)
                    // up. A 52000-byte result counts as 50 and is kept. Each pass lowers the
                    // quality by 10 from 90.
                    while (bos.toByteArray().size / 1024 > 50) { //循环判断如果压缩后图片是否大于50kb
                        bos.reset() //重置bos即清空bos
                        quality -= 10 //每次都减少10
                        // Quality 10 is the floor: that pass always ends the loop, even if the
                        // output is still over 50 KB.
                        if (quality <= 10) {
                            compress(Bitmap.CompressFormat.JPEG, quality, bos) //按当前质量压缩，把压缩后的数据存放到bos中
                            break
                        }
                        compress(Bitmap.CompressFormat.JPEG, quality, bos) //按当前质量压缩，把压缩后的数据存放到bos中
                    }
                    bos.toByteArray()
                }
                        ?: ByteArray(0)
            }
        }

        // 提交反馈，并把订阅加入ViewModel的disposables
        val subscribe = d_2(
                SingleOnErrorReturn(myViewModel.repository.postFeed(content, retId, type, osVersion, ArrayList(images)), ExclusiveSpanSize(2), null),
                Function1Handler(5) { myViewModel.subject.onNext(it as Message) },
                1
        ).subscribe()
        // Held by the view model so that its onCleared disposes it.
        myViewModel.disposables.add(subscribe)
    }
}
