/*
 * Builds the feedback or reply form: a label grid, a text box capped at 500 characters with a live
 * count, and a four-column grid of up to four picked images behind an add tile. The arguments read
 * in onCreate decide whether this is a reply, which hides the label grid and sends feed_id as
 * reUid. Submit reads the selected label, copies each picked image into a cache file and calls the
 * view model's postFeed. The result comes back through the view model's subject, which
 * onViewCreated subscribes to first. One nested listener serves both grids: it launches the
 * picker, removes images and moves the label selection.
 */
package com.belvenix.app.ui.feedback.submit

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.VisualMediaContracts as ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.ui.reader_group.sameauthor.SameAuthorListener
import app.binding.SubmitFeedbackBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.belvenix.app.BaseApp
import com.belvenix.app.getCurrentUserId
import com.belvenix.app.getCurrentUserToken
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.elritix.domain.model.Message
import app.dialog.LoadingDialog
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import java.io.File
import schedulers.SchedulerProvider
import app.binding.textview.TextViewChangeObservable

@SensorsDataIgnoreTrackAppViewScreen
class SubmitFeedBackFragment : BaseBindingFragment<SubmitFeedbackBinding>() {
    /**
     * Shows the uploading message, and every message from the view model's subject dismisses it
     * before the result is handled.
     */
    private lateinit var mLoadingDialog: LoadingDialog

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SubmitFeedbackBinding {
        return SubmitFeedbackBinding.inflate(inflater, container, false)
    }

    private val mViewModel: SubmitFeedBackViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(5))[SubmitFeedBackViewModel::class.java]
    }

    private val mViewImgAdapter by lazy { SubmitFeedBackImgAdapter() }
    private fun getImgAdapter() = mViewImgAdapter

    /** The picked images' adapter, which the picker callback adds to. */
    @get:JvmName("imgAdapterOf")
    val imgAdapter: SubmitFeedBackImgAdapter get() = mViewImgAdapter

    /** The same adapter under the name the image grid's listener reads. */
    val adapter: SubmitFeedBackImgAdapter get() = mViewImgAdapter
    private val mViewLabelAdapter by lazy { SubmitFeedBackLableAdapter() }

    // The label adapter and the view model as the label listener and the submit task read them
    // (through .value).
    val labelAdapter: Lazy<SubmitFeedBackLableAdapter> get() = lazyOf(mViewLabelAdapter)
    val viewModel: Lazy<SubmitFeedBackViewModel> get() = lazyOf(mViewModel)

    /**
     * Set from the arguments in onCreate; with no arguments or a missing key these defaults stay,
     * because the reads use the same values as defaults.
     */
    var isReply = false
    var feedId = 0
    var feedType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isReply = it.getBoolean("reply", false)
            feedId = it.getInt("feed_id", 0)
            feedType = it.getInt("feed_type", 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ensureSubscribe()
        binding.toolbar.apply {
            title = getString(if (isReply) R.string.feed_back_reply_title else R.string.feed_back_title)
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener { requireActivity().finish() }
        }
        binding.typeTitle.apply {
            text = SpannableStringBuilder(getString(R.string.feed_back_type_title)).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#D0021B")),
                    length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        mLoadingDialog = LoadingDialog(requireContext()).apply {
            setMessage(getString(R.string.feed_back_img_uploading))
        }
        // Reply mode hides only the label views, and submit still reads the label at
        // selectedPosition, which stays the first label because the hidden grid can't be tapped.
        binding.typeTitle.visibility = if (isReply) View.GONE else View.VISIBLE
        binding.typeGrid.visibility = if (isReply) View.GONE else View.VISIBLE
        binding.imageGrid.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.imageGrid.adapter = getImgAdapter()
        binding.imageGrid.addOnItemTouchListener(SameAuthorListener(this, 4))
        getImgAdapter().setOnItemChildClickListener(SubmitFeedBackListener(this))
        //提交
        binding.submit.setOnClickListener { view ->
            val section = mViewLabelAdapter.run { data[selectedPosition] }
            // Maps the label text to a sub type code; for example, "Chapter" gives "3", and any
            // label outside these four sends an empty string. Indexing data assumes the label
            // list, filled below from resources, holds selectedPosition.
            val subType = when (section) {
                "Site" -> "1"
                "Newslet" -> "2"
                "Chapter" -> "3"
                "Others" -> "4"
                else -> ""
            }
            // uid and token come from the application object, and reUid is feed_id only when
            // replying, otherwise 0. reType is always the feed type argument and subSection is
            // always empty.
            mViewModel.postFeed(
                uid = (requireActivity().application as BaseApp).run { this.getCurrentUserId() },
                token = (requireActivity().application as BaseApp).run { this.getCurrentUserToken() },
                reUid = if (isReply) feedId else 0,
                reType = feedType,
                section = section,
                subSection = "",
                subType = subType,
                content = binding.feedBackEditInput.text.toString(),
                imagesList = getImgAdapter().data.mapNotNull {
                    // Only picked images are sent, because mapNotNull drops the add tile. Each
                    // image is copied on the main thread when submit is tapped, so every tap makes
                    // fresh cache files.
                    if (it is ItemImg) {
                        val file = copyToCache(it.uri)
                        file
                    } else {
                        null
                    }
                }
            )
        }
        //添加label
        binding.typeGrid.apply {
            adapter = mViewLabelAdapter
            resources.getStringArray(R.array.use_feed_items).asList().also {
                mViewLabelAdapter.setNewData(it)
            }
            mViewLabelAdapter.setOnItemClickListener(SubmitFeedBackListener(this@SubmitFeedBackFragment))
        }
        //限制字数
        TextViewChangeObservable(binding.feedBackEditInput, 0)
            .ofType(app.binding.textview.TextViewAfterTextChangeEvent::class.java)
            .doOnNext { binding.count.text = "%s/500".format(it.editable?.length ?: 0) }
            .filter { (it.editable?.length ?: 0) > 500 }
            .doOnNext { it.editable?.let { editable -> editable.delete(500, editable.length) } }
            .subscribe()
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, which
     * registerForActivityResult requires.
     */
    val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { imgs ->
            val room = (4 - getImgAdapter().data.filterIsInstance<ItemImg>().size).coerceAtLeast(0)
            getImgAdapter().addData(imgs.take(room).map { ItemImg(it) })
            updateImageCount()
        }

    /**
     * Names the file by System.nanoTime so repeated copies don't overwrite each other. If the
     * resolver gives no stream, nothing is written and the returned File may not exist on disk.
     */
    private fun copyToCache(uri: Uri): File {
        val file = File(requireContext().cacheDir, "feedback_img_${System.nanoTime()}")
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        return file
    }

    /**
     * Counts only ItemImg entries, so the add tile is left out; for example, two images show 2/4.
     * Called after every add and every remove.
     */
    fun updateImageCount() {
        binding.imageGridCount.apply {
            val size = getImgAdapter().data.filterIsInstance<ItemImg>().size
            text = if (size <= 0) "0/4" else "$size/4"
        }
    }

    /**
     * Results are moved to the main thread before they touch the dialog and the views, and the
     * subscription is held in disposables with the fragment's other subscriptions.
     */
    private fun ensureSubscribe() {
        val callback = mViewModel.subject.hide().observeOn(SchedulerProvider.mainThread())
            .doOnNext { mLoadingDialog.dismiss() }
            .subscribe(::setupCallBack)
        disposables.add(callback)
    }

    /**
     * Code 200 means success: a toast, RESULT_OK for the calling activity, and the activity
     * closes. Any other code keeps the form open and shows the message's desc.
     */
    private fun setupCallBack(it: Message) {
        if (it.code == 200) {
            ToastUtils.showToast(
                requireContext(),
                getString(if (isReply) R.string.feed_back_reply_success else R.string.feed_back_success)
            )
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        } else {
            ToastUtils.showToast(requireContext(), it.desc)
        }
    }

    /**
     * Holds the fragment so it can launch the picker, refresh the image count and move the label
     * selection. It is attached as the image grid's child click listener and as the label grid's
     * item click listener.
     */
    class SubmitFeedBackListener(private val owner: SubmitFeedBackFragment) :
        OnItemClickListener, OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The add tile opens the photo picker for images only, and an image reacts only to its
            // remove button.
            when (val item = adapter.data[position]) {
                is SubmitItemEntity -> {
                    owner.pickImageLauncher.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                }
                is ItemImg -> {
                    when (view.id) {
                        // Removes the first entry with the same uri, so if one image was picked
                        // twice, the earlier copy is removed even when the later one was tapped.
                        R.id.item_feed_back_img_remove -> adapter.data.find { i ->
                            if (i is ItemImg) i.uri == item.uri else false
                        }?.apply {
                            adapter.remove(adapter.data.indexOf(this))
                            owner.updateImageCount()
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }


        /**
         * Redraws the old selected row, then stores and redraws the new one, so only the tapped
         * label shows as selected; tapping the selected label just redraws it.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            adapter.notifyItemChanged(owner.mViewLabelAdapter.selectedPosition)
            owner.mViewLabelAdapter.selectedPosition = position
            owner.mViewLabelAdapter.notifyItemChanged(owner.mViewLabelAdapter.selectedPosition)
        }
    }

}
