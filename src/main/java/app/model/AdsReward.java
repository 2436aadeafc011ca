/*
 * Immutable holder for one int reward. Equality and the hash depend on that value alone, so two
 * instances with the same reward are equal and interchangeable as map keys.
 */
package app.model;

/**
 * 广告奖励
 *
 */
public final class AdsReward {
    public final int reward;

    public AdsReward(int reward) {
        this.reward = reward;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdsReward)) return false;
        final AdsReward other = (AdsReward) o;
        return reward == other.reward;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(reward);
    }

    @Override
    public final String toString() {
        return "AdsReward(reward=" + reward + ')';
    }
}
