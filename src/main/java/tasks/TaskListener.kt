package tasks

/** Marks the listeners that a task is handed. */
interface TaskListener
