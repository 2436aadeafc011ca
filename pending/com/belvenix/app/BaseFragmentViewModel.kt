package com.belvenix.app

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.elritix.data.useraction.UserActionDialogDataRepository

class BaseFragmentViewModel(
    val repository: UserActionDialogDataRepository,
) : ViewModel() {
    val subject =
        JsonWriteHelper.createSubjectVariant("create(...)")
    val disposables = io.reactivex.disposables.a_2()

    public override fun onCleared() {
        disposables.clear()
    }
}
