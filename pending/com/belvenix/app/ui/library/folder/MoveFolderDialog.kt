/*
 * Bottom-sheet style dialog that lists the user's folders as move targets and reports the choice
 * through caller-assigned callbacks. Folder data arrives in the arguments bundle under
 * "key_folder_infos" and "key_selected_folder_name". onViewCreated fills the adapter with every
 * folder except the selected one, and works out a free default name for a new folder. Close,
 * cancel, add and item taps all dismiss the dialog and dispose the shared CompositeDisposable. The
 * add tap fires its callback before dismissing, and an item tap fires its callback after
 * dismissing.
 */
package com.belvenix.app.ui.library.folder

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import clicks.ViewClicks

import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

import app.binding.DialogMoveToFolderBinding

import dmw.mangacat.app.R

import io.reactivex.disposables.CompositeDisposable

@SensorsDataIgnoreTrackAppViewScreen
class MoveFolderDialog: DialogFragment() {
    private lateinit var dialogBinding: DialogMoveToFolderBinding
    /**
     * Holds the click subscriptions; it is disposed, not cleared, when any action closes the
     * dialog, so no later clicks are delivered.
     */
    private val disposables = CompositeDisposable()

    private val mAdapter by lazy {
        FolderListAdapter()
    }
    /**
     * Callbacks default to empty lambdas and can be assigned by the caller.
     */
    var onOpenBookFolder: (String) -> Unit = {}
    var onOpenNewBookFolder: (String) -> Unit = {}
    /**
     * Filled in onViewCreated with the first candidate name that no existing folder uses, and
     * passed to onOpenNewBookFolder when add is tapped.
     */
    private var newFolderName: String = ""

    /**
     * Lazy, so the arguments are read on first use; missing arguments give an empty list.
     */
    private val folderInfos by lazy {
        arguments?.getParcelableArrayList<FolderInfo>("key_folder_infos") ?: arrayListOf()
    }
    private val selectedFolderName by lazy {
        arguments?.getString("key_selected_folder_name") ?: ""
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialogBinding =
            DialogMoveToFolderBinding.bind(layoutInflater
                .inflate(R.layout.dialog_move_to_folder, null, false))
        return dialogBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Applied in onStart, once the dialog has its window: full width, content height,
            // pinned to the bottom, with a transparent background behind the layout.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogBinding.apply {
            moveList.layoutManager = LinearLayoutManager(requireContext())
            moveList.adapter = mAdapter

            disposables.addAll(
                ViewClicks.clicks(dialogMoveToFolderClose)
                    .mergeWith(ViewClicks.clicks(dialogMoveToFolderCancel))
                    .subscribe {
                        dismiss()
                        disposables.dispose()
                    },
                ViewClicks.clicks(dialogMoveToFolderAdd)
                    .subscribe {
                        onOpenNewBookFolder.invoke(newFolderName)
                        dismiss()
                        disposables.dispose()
                    }
            )

            mAdapter.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as? FolderInfo ?: return@setOnItemClickListener
                dismiss()

                onOpenBookFolder(item.folderName)

                disposables.dispose()
            }

            // The currently selected folder is left out, so it cannot be picked as its own target;
            // notifyDataSetChanged then redraws the list.
            mAdapter.setNewData(folderInfos.filter { it.folderName != selectedFolderName })
            mAdapter.notifyDataSetChanged()

            // Names of all folders, the selected one included, so the chosen new name never
            // matches any existing folder.
            val arrayList = folderInfos.map { it.folderName }
            // Tries up to 100 candidates: index 0 formats the string with an empty argument and
            // trims it, and later indices insert the number. For example, if the candidates for 0
            // and 1 are taken, i = 2 wins. If every candidate is taken, newFolderName keeps its
            // initial value.
            for (i in 0 until 100) {
                val newName = if (i == 0) {
                    String.format(getString(R.string.new_collection), "").trim()
                } else {
                    String.format(getString(R.string.new_collection), "$i")
                }

                if (!arrayList.contains(newName)) {
                    newFolderName = newName
                    break
                }
            }
        }
    }
}
