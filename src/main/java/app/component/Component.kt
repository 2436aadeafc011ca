package app.component

/** Marks the objects that are registered as components. */
interface Component
