/*
 * Handles a list of WorkInfo and prints it. A toast reports success or failure of the first entry
 * only; other states and an empty list produce no toast. The fragment must be attached, since
 * requireContext throws otherwise.
 */
package com.belvenix.app.ui.download

import androidx.fragment.app.Fragment
import androidx.work.WorkInfo
import group.deny.app.util.ToastUtils

class ChapterDownloadWorkerObserver(private val fragment: Fragment
                                    ) : (List<WorkInfo>) -> Unit {
    override fun invoke(data: List<WorkInfo>) {
        System.out.println(data.toString())
        if (data.isNotEmpty()) {
            System.out.println(data[0].toString())
            var state = data[0].state
            if(state == WorkInfo.State.SUCCEEDED){

                ToastUtils.showToast(fragment.requireContext(),"download success")
            }
            else if(state == WorkInfo.State.FAILED){
                ToastUtils.showToast(fragment.requireContext(),"download failed")
            }

        }
    }
}
