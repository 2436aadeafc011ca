/*
 * Shows a list whose first entry is a new folder name and whose other entries are the shelf's
 * other folders. Tapping an entry moves the book on an IO thread. The parent library's view model
 * refreshes afterwards.
 */
package com.belvenix.app.ui.library

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.model.ExtendBookShelf
import dmw.mangacat.app.R
import group.deny.belvenix.injection.Injection
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * The choice of a folder for one shelf book ([libraryBook]): a new folder, under the first free
 * name ("New collection", then with 1, 2, ...), or one of the shelf's [folders] (the folder it is in
 * is left out); the chosen folder takes the book and the library shows the shelf again.
 */
class LibraryBookMoveFolderDialog : DialogFragment() {

    /**
     * The caller sets both fields before showing the dialog, and nothing in this code restores
     * them from arguments.
     */
    var libraryBook: ExtendBookShelf? = null
    var folders: List<String> = emptyList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Counts up from 0 until it finds a name not in folders. The value 0 is formatted as an
        // empty suffix and the result is trimmed. For example, if the names for 0 and 1 are taken,
        // it picks the name formatted with 2.
        val newFolder = generateSequence(0) { it + 1 }
            .map { String.format(getString(R.string.new_collection), if (it == 0) "" else "$it").trim() }
            .first { it !in folders }
        // The list keeps the order it is shown in, so which indexes it directly.
        val choices = listOf(newFolder) + folders.filter { it != libraryBook?.bookShelf?.folderName }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.move_into_collection)
            .setItems(choices.toTypedArray()) { _, which ->
                val bookId = libraryBook?.bookShelf?.bookId ?: return@setItems
                // The parent is looked up at tap time. If it is not a LibraryFragment, the move
                // still runs but no refresh follows.
                val library = parentFragment as? LibraryFragment
                // The refresh runs only after the write completes, and errors are only printed.
                Completable.fromAction { Injection.provideBookShelfRepository().moveToFolder(setOf(bookId), choices[which]) }
                    .subscribeOn(Schedulers.io())
                    .subscribe({ library?.viewModel?.refresh() }, { it.printStackTrace() })
            }
            .create()
    }
}
