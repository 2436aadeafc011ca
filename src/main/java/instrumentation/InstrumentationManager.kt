package instrumentation

/** Names the instrumentation setup (the crash shield records failures against it). */
object InstrumentationManager
