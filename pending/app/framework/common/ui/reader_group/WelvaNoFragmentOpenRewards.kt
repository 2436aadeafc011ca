/*
 * Starts the rewards screen through the fragment's rewardsLauncher, using an intent built from the
 * fragment's context.
 */
package app.framework.common.ui.reader_group

import com.belvenix.app.ui.rewards.RewardsActivity

class WelvaNoFragmentOpenRewards(private val fragment: WelvaNoFragment)  : () -> Unit { override operator fun invoke()  {
                fragment.rewardsLauncher.launch(RewardsActivity.createIntent(fragment.requireContext()))
            }
}
