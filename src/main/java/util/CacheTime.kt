package util

/** Whether this stored cache time (ms) is a real past time, as TimeUtils.isValidTime judges it. */
fun Long.isValidCacheTime(): Boolean = TimeUtils.isValidTime(this)
