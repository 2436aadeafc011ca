/*
 * Acts as a function that pushes every reward event it receives into the view model's reward
 * subject.
 */
package group.deny.ad.admob

import model.RewardEvent

internal class RewardEventConsumer(private val viewModel: AdsDelegateViewModel) :
    ((RewardEvent) -> Unit) {
    override fun invoke(reward: RewardEvent) {
        viewModel.rewardSubject.onNext(reward)
    }
}
