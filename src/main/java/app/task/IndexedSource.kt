package app.task

/** A source whose passes are numbered (see [Appender]). */
interface IndexedSource
