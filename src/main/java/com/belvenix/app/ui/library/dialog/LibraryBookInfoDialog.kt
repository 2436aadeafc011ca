/*
 * Shows a bottom sheet describing one bookshelf entry and offering actions on it. The caller sets
 * libraryBook and the action callbacks before the view is created. onViewCreated then copies the
 * entry's fields into the binding and wires each button to pass libraryBook to its callback.
 * onCreateDialog picks the bottom dialog style, and onStart stretches the window to full width
 * along the screen's lower edge with a transparent background. The is_folder_book argument changes
 * only the move button's label.
 */
package com.belvenix.app.ui.library.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.binding.BookshelfItemBinding
import dmw.mangacat.app.R
import image.CoverImageTransform
import app.model.ExtendBookShelf
import theme.select.NightTheme

@SensorsDataIgnoreTrackAppViewScreen
class LibraryBookInfoDialog : DialogFragment() {

    /**
     * Inflated once with no parent on first access, so onCreateView returns the same root view on
     * every call.
     */
    val binding by lazy { BookshelfItemBinding.bind(layoutInflater.inflate(R.layout.dialog_book_info, null, false)) }
    val isFolderBook by lazy { arguments?.getBoolean("is_folder_book", false) ?: false }

    /**
     * Held only in memory, not in arguments, so after the fragment is recreated it is null: the
     * views keep their layout defaults and every button does nothing.
     */
    var libraryBook: ExtendBookShelf? = null
    var onOpenDetail: (libraryBook: ExtendBookShelf) -> Unit = { _ -> }
    var onOpenCatelog: (libraryBook: ExtendBookShelf) -> Unit = { _ -> }
    var onDelete: (libraryBook: ExtendBookShelf) -> Unit = { _ -> }
    var onReadNow: (libraryBook: ExtendBookShelf) -> Unit = { _ -> }
    var onMoveInto: (libraryBook: ExtendBookShelf) -> Unit = { _ -> }
    var onRemove: (libraryBook: ExtendBookShelf) -> Unit = { _ -> }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        return binding.rootView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            // Full width and content height; with bottom gravity the sheet sits on the screen's
            // lower edge.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        libraryBook?.let {
            val bookShelf = it.bookShelf
            binding.bookTitle.text = bookShelf.bookName
            binding.bookClass.text = bookShelf.subClassName
            // Status 2 shows the finished label, and any other value shows the updating label.
            binding.bookSerialStatus.text = getString(
                if (bookShelf.bookStatus == 2) {
                    R.string.book_finished_briefness
                } else {
                    R.string.updating
                })
            // indexPosition is zero-based, so index 0 is shown as 1 and index 4 as 5.
            binding.bookLatestReading.text = String.format(requireContext().getString(
                R.string.dialog_book_info_latest_read),
                (it.indexPosition + 1).toString())
            // The move-out action appears only when the book already sits in a named folder.
            binding.actionBookMoveOut.isVisible = bookShelf.folderName.isNotEmpty()

            // Shows the placeholder while the cover loads and the default cover if loading fails.
            Glide.with(this)
                .load(bookShelf.cover?.vert)
                .transition(CoverImageTransform().transition(NightTheme()))
                .apply(JsonWriteHelper.requestOptionsFor(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .into(binding.bookCover)
        }
        // Each listener reads libraryBook when it is clicked, not when it is attached, so the
        // latest assignment is what gets passed.
        binding.actionBookDetail.setOnClickListener { libraryBook?.let { onOpenDetail(it) } }
        binding.actionBookCatelog.setOnClickListener { libraryBook?.let { onOpenCatelog(it) } }
        binding.actionBookDelete.setOnClickListener { libraryBook?.let { onDelete(it) } }
        binding.readNow.setOnClickListener { libraryBook?.let { onReadNow(it) } }
        binding.actionBookMoveTo.text = if (isFolderBook) {
            getString(R.string.move_into_other_collection)
        } else {
            getString(R.string.move_into_collection)
        }
        binding.actionBookMoveTo.setOnClickListener { libraryBook?.let { onMoveInto(it) } }
        binding.actionBookMoveOut.setOnClickListener { libraryBook?.let { onRemove(it) } }
    }
}
