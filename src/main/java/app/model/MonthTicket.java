/*
 * Immutable wrapper for one monthTicketNumber int. Equality and the hash depend on that number
 * alone, so tickets with equal counts are interchangeable as keys.
 */
package app.model;

/**
 * 月票
 */
public final class MonthTicket {

    public final int monthTicketNumber;

    public MonthTicket(int monthTicketNumber) {
        this.monthTicketNumber = monthTicketNumber;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MonthTicket)) return false;
        final MonthTicket other = (MonthTicket) o;
        return monthTicketNumber == other.monthTicketNumber;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(monthTicketNumber);
    }

    @Override
    public final String toString() {
        // The output starts with the text shown here followed by the number, for example
        // MonTicket(monthTicketNumber=3).
        return "MonTicket(monthTicketNumber=" + monthTicketNumber + ")";
    }
}
