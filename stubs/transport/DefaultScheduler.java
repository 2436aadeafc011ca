// Stands in for the transport runtime's event scheduler (datatransport's Scheduler) as a type the merged
// class LayoutMetrics hands to the runtime it builds.
package transport;

public interface DefaultScheduler {
}
