/*
 * Immutable triple of event id, prize id and prize value with value equality. Two instances are
 * equal only when all three ints match, and hashCode folds them in that same order.
 */
package app.model;

/**
 * 活动
 *
 */
public final class DedicatedEvent {
    public final int eventId;
    public final int prizeId;
    public final int prizeValue;

    public DedicatedEvent(int eventId, int prizeId, int prizeValue) {
        this.eventId = eventId;
        this.prizeId = prizeId;
        this.prizeValue = prizeValue;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DedicatedEvent)) return false;
        final DedicatedEvent other = (DedicatedEvent) o;
        // The checks stop at the first mismatch. Because the class is final, the instanceof test
        // keeps equals symmetric, and it returns false for null.
        if (eventId != other.eventId) return false;
        if (prizeId != other.prizeId) return false;
        return prizeValue == other.prizeValue;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(eventId);
        result = 31 * result + Integer.hashCode(prizeId);
        result = 31 * result + Integer.hashCode(prizeValue);
        return result;
    }

    @Override
    public final String toString() {
        return "DedicatedEvent(eventId=" + eventId + ", prizeId=" + prizeId + ", prizeValue=" + prizeValue + ')';
    }
}
