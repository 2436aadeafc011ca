package app.task

/** The workers' request builder as the code names it: WorkManager's one-time request builder. */
typealias WorkRequestBuilder = androidx.work.OneTimeWorkRequest.Builder
