package telemetry

/** The telemetry logging client: its remote [service]. */
class TelemetryClient(@JvmField val service: Any?)
