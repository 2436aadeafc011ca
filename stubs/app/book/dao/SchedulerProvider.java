// Stands in for the transport runtime's provider of its work scheduler (dagger's Provider of the
// scheduling module): get builds the scheduler.
package app.book.dao;

public interface SchedulerProvider {
    Object get();
}
