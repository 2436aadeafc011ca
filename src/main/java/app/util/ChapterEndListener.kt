package app.util

/** The thread that loads dynamic modules (its context class loader is set by the loader). */
class ChapterEndListener(group: ThreadGroup, name: String) : Thread(group, name)
