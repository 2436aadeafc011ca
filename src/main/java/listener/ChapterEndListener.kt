package listener

/** Play services' task success listener under the name the ad code implements. */
typealias ChapterEndListener = com.google.android.gms.tasks.OnSuccessListener<Any?>
