package id

/**
 * The second DAO type of the search database; the generated database registers it with no type
 * converters and builds no instance of it.
 */
class ActiveItemRunnable
