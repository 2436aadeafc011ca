// Stands in for the transport runtime's work scheduler (datatransport's WorkScheduler) as a type the
// merged class LayoutMetrics hands to the runtime it builds.
package scheduling;

public interface TaskScheduler {
}
