package background

/** Names the background setup task (the crash shield records failures against it). */
object BackgroundTask
