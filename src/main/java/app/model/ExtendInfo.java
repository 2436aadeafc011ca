/*
 * Immutable pair of like and collect flags with value equality. This gives four distinct states,
 * and two instances are equal whenever both flags match.
 */
package app.model;

/**
 * 扩展信息
 *
 */
public final class ExtendInfo {
    public final boolean like;
    public final boolean collect;

    public ExtendInfo(boolean like, boolean collect) {
        this.like = like;
        this.collect = collect;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExtendInfo)) return false;
        final ExtendInfo other = (ExtendInfo) o;
        if (like != other.like) return false;
        return collect == other.collect;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(like);
        // Both flags feed the hash in order. Like true with collect false gives 1231*31+1237 =
        // 39398, while the reverse gives 1237*31+1231 = 39578.
        result = 31 * result + Boolean.hashCode(collect);
        return result;
    }

    @Override
    public final String toString() {
        return "ExtendInfo(like=" + like + ", collect=" + collect + ')';
    }
}
