/*
 * Immutable record of two longs, currentTime and userRegTime, and an int startChapterRatio, all
 * stored as given without range checks. All three fields take part in equals and hashCode.
 */
package app.model;

/**
 * 抢占信息
 *
 */
public final class VipPreemptInfo {
    public final long currentTime;
    public final long userRegTime;

    public final int startChapterRatio;

    public VipPreemptInfo(long currentTime, long userRegTime, int startChapterRatio) {
        this.currentTime = currentTime;
        this.userRegTime = userRegTime;
        this.startChapterRatio = startChapterRatio;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VipPreemptInfo)) return false;
        final VipPreemptInfo other = (VipPreemptInfo) o;
        if (currentTime != other.currentTime) return false;
        if (userRegTime != other.userRegTime) return false;
        return startChapterRatio == other.startChapterRatio;
    }

    @Override
    public final int hashCode() {
        // For currentTime 2^32, the xor of its high and low halves is 1, so the running result
        // starts at 1 before userRegTime and the ratio are folded in.
        int result = Long.hashCode(currentTime);
        result = 31 * result + Long.hashCode(userRegTime);
        result = 31 * result + Integer.hashCode(startChapterRatio);
        return result;
    }

    @Override
    public final String toString() {
        return "VipPreemptInfo(currentTime=" + currentTime + ", userRegTime=" + userRegTime + ", startChapterRatio=" + startChapterRatio + ')';
    }
}
