package group.deny.app.util

/** Marks the app's callback holders. */
interface AppCallback
