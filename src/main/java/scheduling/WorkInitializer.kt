package scheduling

/** Schedules the pending work once, inside its [guard]. */
class WorkInitializer(@JvmField val guard: Any?)
