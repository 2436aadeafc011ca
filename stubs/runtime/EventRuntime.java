// Stands in for the transport runtime (datatransport's TransportRuntime) as the merged class LayoutMetrics
// builds it: its wall and uptime clocks, its schedulers and the initializer of the pending work.
package runtime;

import scheduling.TaskScheduler;
import scheduling.WorkInitializer;
import transport.DefaultScheduler;

public final class EventRuntime {
    public final Object eventClock;
    public final Object uptimeClock;
    public final TaskScheduler scheduler;
    public final DefaultScheduler defaultScheduler;
    public final WorkInitializer workInitializer;

    public EventRuntime(Object eventClock, Object uptimeClock, TaskScheduler scheduler, DefaultScheduler defaultScheduler,
            WorkInitializer workInitializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.defaultScheduler = defaultScheduler;
        this.workInitializer = workInitializer;
    }
}
