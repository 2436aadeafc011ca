package cachestrategy

/** Names a cache strategy by its [kind]. */
class StrategyFactory(@JvmField val kind: Int)
