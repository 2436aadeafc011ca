/*
 * On each signal, reads the reader view model's unlocked chapter ids and its whole-book purchased
 * flag. It then passes both to the fragment's adapter, replacing the unlock state the adapter held
 * before.
 */
package app.framework.common.ui.reader_group

import kotlin.Pair

class SubscribeIdsObserver(
    private val fragment: WelvaNoFragment
) : Function1<Unit, Unit> {

    public override fun invoke(unit: Unit) {
        val viewModel: ReaderViewModel = this.fragment.readerViewModel()
        val idsPair = Pair(viewModel.unlockedChapterIds, viewModel.isBookPurchased)

        this.fragment.mAdapter.setUnlockedChapterIds(idsPair.component1() as MutableCollection<Int?>)
        this.fragment.mAdapter.setAllUnlocked(idsPair.component2() as Boolean)
    }
}
