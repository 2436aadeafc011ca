package listener

import com.belvenix.app.ui.rewards.RewardsMarker

/**
 * A rewards-list listener that carries the screen it calls back into: the mission controller casts
 * its sign listener to this class and its [target] to the rewards screen.
 */
open class FragmentCallback(val target: Any) : RewardsMarker
