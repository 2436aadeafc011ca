/*
 * Immutable wrapper for one boolean exists flag. Equality and the hash depend on the flag alone,
 * so there are only two distinct values, hashing to 1231 for true and 1237 for false.
 */
package app.model;

/**
 * 邮箱校验
 */
public final class EmailCheck {
    public final boolean exists;

    public EmailCheck(boolean exists) {
        this.exists = exists;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmailCheck)) return false;
        final EmailCheck other = (EmailCheck) o;
        return exists == other.exists;

    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(exists);
    }

    @Override
    public final String toString() {
        return ("EmailCheck(exists=" + exists + ')');
    }
}
