package androidx.work

/** The one-time request that ParcelReader.createWorkRequest builds. */
typealias u_2 = OneTimeWorkRequest

/** The failed result that the shelf and history workers return. */
typealias o_2 = ListenableWorker.Result.Failure
