/*
 * Immutable record of two ints and a boolean status. It is compared field by field and hashed over
 * the same fields, so equal instances always share a hash code.
 */
package app.model;

/**
 * 投诉章节数据
 *
 */
public final class ComplaintChapterData {
    public final int number;
    public final int shield;
    public final boolean status;

    public ComplaintChapterData(int number, int shield, boolean status) {
        this.number = number;
        this.shield = shield;
        this.status = status;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ComplaintChapterData)) return false;
        final ComplaintChapterData other = (ComplaintChapterData) o;
        if (number != other.number) return false;
        if (shield != other.shield) return false;
        return status == other.status;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(number);
        result = 31 * result + Integer.hashCode(shield);
        // Boolean.hashCode gives 1231 for true and 1237 for false. For number 1, shield 0 and
        // status true the hash is (31*1+0)*31+1231 = 2192.
        result = 31 * result + Boolean.hashCode(status);
        return result;
    }

    @Override
    public final String toString() {
        return "ComplaintChapterData(number=" + number + ", shield=" + shield + ", status=" + status + ')';
    }
}
