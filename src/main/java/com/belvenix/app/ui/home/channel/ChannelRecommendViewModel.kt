/*
 * Loads the channel's recommendations when the view model is created and again on each retry. The
 * repository single is mapped through ChannelRecommendStateMapper, and SingleOnErrorReturn turns
 * its errors into a value. The result goes to ChannelRecommendStatePublisher, which holds this
 * view model. Each subscription joins one CompositeDisposable, which is disposed when the view
 * model is cleared.
 */
package com.belvenix.app.ui.home.channel

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.JsonWriteHelper
import com.belvenix.app.ui.exclusive.ExclusiveSpanSize
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.SingleOnErrorReturn

class ChannelRecommendViewModel(
        val channelId: String,
        val repository: StoreDataRepository
) : ViewModel() {

    val disposable = CompositeDisposable()

    val resultLiveData = JsonWriteHelper.createResultSubject("create(...)")

    val errorLiveData = JsonWriteHelper.createErrorSubject("create(...)")

    init {
        requestChannelRecommend()
    }

    override fun onCleared() {
        disposable.dispose()
    }

    fun requestChannelRecommend() {
        disposable.add(d_2(
                SingleOnErrorReturn(
                        e_2(repository.getChannelRecommend(channelId, null),
                                Function1Adapter(4, ChannelRecommendStateMapper), 2),
                        ExclusiveSpanSize(19),
                        null),
                Function1Adapter(5, ChannelRecommendStatePublisher(this)),
                1).subscribe())
    }
}
