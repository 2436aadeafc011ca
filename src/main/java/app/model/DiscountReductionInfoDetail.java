/*
 * Immutable pair of reductionCoin and an int date, both plain ints with no range checks. They are
 * compared and hashed together, so equal pairs collide in hash-based collections.
 */
package app.model;

/**
 * 减少信息详情
 *
 */
public final class DiscountReductionInfoDetail {

    public final int reductionCoin;
    public final int date;

    public DiscountReductionInfoDetail(int reductionCoin, int date) {
        this.reductionCoin = reductionCoin;
        this.date = date;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DiscountReductionInfoDetail)) return false;
        final DiscountReductionInfoDetail other = (DiscountReductionInfoDetail) o;
        if (reductionCoin != other.reductionCoin) return false;
        return date == other.date;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(reductionCoin);
        // For reductionCoin 5 and date 10 the hash is 31*5+10 = 165. Overflow wraps silently,
        // which does not matter for hashing.
        result = 31 * result + Integer.hashCode(date);
        return result;
    }

    @Override
    public final String toString() {
        return "DiscountReductionInfoDetail(reductionCoin=" + reductionCoin + ", date=" + date + ')';
    }
}
