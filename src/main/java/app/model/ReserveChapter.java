/*
 * Immutable record of eight fields for one chapter: apply, start and end times plus start and end
 * countdowns as longs, and the chapter id with two free-status ints. Nothing is derived or
 * checked. Every field takes part in equals and hashCode, so two objects match only when all eight
 * values agree.
 */
package app.model;

/**
 * 保留章节
 *
 */
public final class ReserveChapter {


    public final long applyTime;

    public final int chapterId;
    public final long endCountdown;
    public final long endTime;
    public final int isUserFree;
    public final long startCountdown;
    public final long startTime;
    public final int userFreeStatus;

    /**
     * Arguments are taken by position in the listed order, and several share a type. Swapping
     * startTime with endTime, or one countdown with the other, therefore compiles without any
     * error.
     */
    public ReserveChapter(long applyTime, int chapterId, long endCountdown, long endTime, int isUserFree, long startCountdown, long startTime, int userFreeStatus) {
        this.applyTime = applyTime;
        this.chapterId = chapterId;
        this.endCountdown = endCountdown;
        this.endTime = endTime;
        this.isUserFree = isUserFree;
        this.startCountdown = startCountdown;
        this.startTime = startTime;
        this.userFreeStatus = userFreeStatus;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReserveChapter)) return false;
        final ReserveChapter other = (ReserveChapter) o;
        if (applyTime != other.applyTime) return false;
        if (chapterId != other.chapterId) return false;
        if (endCountdown != other.endCountdown) return false;
        if (endTime != other.endTime) return false;
        if (isUserFree != other.isUserFree) return false;
        if (startCountdown != other.startCountdown) return false;
        if (startTime != other.startTime) return false;
        return userFreeStatus == other.userFreeStatus;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(applyTime);
        result = 31 * result + Integer.hashCode(chapterId);
        // Each long is reduced with Long.hashCode, the xor of its high and low 32 bits, before it
        // is folded in with the 31 multiplier in declaration order.
        result = 31 * result + Long.hashCode(endCountdown);
        result = 31 * result + Long.hashCode(endTime);
        result = 31 * result + Integer.hashCode(isUserFree);
        result = 31 * result + Long.hashCode(startCountdown);
        result = 31 * result + Long.hashCode(startTime);
        result = 31 * result + Integer.hashCode(userFreeStatus);
        return result;
    }

    @Override
    public final String toString() {
        return "ReserveChapter(appyTime=" + applyTime + ", chapterId=" + chapterId + ", endCountdown=" + endCountdown + ", endTime=" + endTime + ", isUserFree=" + isUserFree + ", startCountdown=" + startCountdown + ", startTime=" + startTime + ", userFreeStatus=" + userFreeStatus + ')';
    }
}
