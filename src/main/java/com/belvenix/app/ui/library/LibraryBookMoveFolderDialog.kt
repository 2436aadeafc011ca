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
 * The choice of a folder for one shelf book ([libraryBook]) among the shelf's [folders] (the
 * folder it is in is left out); the chosen folder takes the book.
 */
class LibraryBookMoveFolderDialog : DialogFragment() {

    var libraryBook: ExtendBookShelf? = null
    var folders: List<String> = emptyList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val choices = folders.filter { it != libraryBook?.bookShelf?.folderName }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.move_into_collection)
            .setItems(choices.toTypedArray()) { _, which ->
                val bookId = libraryBook?.bookShelf?.bookId ?: return@setItems
                Completable.fromAction { Injection.provideBookShelfRepository().moveToFolder(setOf(bookId), choices[which]) }
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, { it.printStackTrace() })
            }
            .create()
    }
}
