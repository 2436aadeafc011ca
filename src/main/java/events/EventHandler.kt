package events

/** Marks a method (one parameter, the event) that the app's event bus calls with each posted event of that type. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class EventHandler
