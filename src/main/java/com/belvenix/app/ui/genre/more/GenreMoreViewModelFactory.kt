/*
 * Builds a group screen's view model, choosing the class by kind: 1 gives
 * ChannelRecommendViewModel with a store repository, 0 gives GenreMoreViewModel, and any other
 * value gives HomeMoreViewModel with a recommend repository. Each branch passes groupId and throws
 * IllegalArgumentException when modelClass cannot hold that view model.
 */
package com.belvenix.app.ui.genre.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvenix.app.ui.home.channel.ChannelRecommendViewModel
import com.belvenix.app.ui.home.more.HomeMoreViewModel
import group.deny.belvenix.injection.Injection

class GenreMoreViewModelFactory(val groupId: String, val kind: Int) : ViewModelProvider.Factory {
    /**
     * The cast to T is unchecked, so the isAssignableFrom test in each branch is what stops a
     * mismatched modelClass from surfacing later as a ClassCastException at the caller.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (kind) {
            1 -> {
                if (!modelClass.isAssignableFrom(ChannelRecommendViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                return ChannelRecommendViewModel(groupId, Injection.provideStoreRepository()) as T
            }
            0 -> {
                if (!modelClass.isAssignableFrom(GenreMoreViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                return GenreMoreViewModel(groupId) as T
            }
            else -> {
                if (!modelClass.isAssignableFrom(HomeMoreViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                return HomeMoreViewModel(Injection.provideRecommendRepository(), groupId) as T
            }
        }
    }
}
