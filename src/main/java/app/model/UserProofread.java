/*
 * Immutable wrapper for one boolean access flag. Equality and the hash rest on that flag alone, so
 * every instance is equal to either the true form or the false form.
 */
package app.model;

/**
 * 校对结果
 *
 */
public final class UserProofread {
    public final boolean access;

    public UserProofread(boolean access) {
        this.access = access;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserProofread)) return false;
        final UserProofread other = (UserProofread)o;
        return access == other.access;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(access);
    }

    @Override
    public final String toString() {
        return ("UserProofread(access=" + access + ')');
    }
}
