package telemetry

/** The telemetry client's remote service (the base service of Play services' binder calls). */
typealias TelemetryService = com.google.android.gms.internal.base.zaa
