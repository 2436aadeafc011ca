package device

import android.content.Context

/**
 * Gives a store the application context.
 */
class ContextDataSource(@JvmField val context: Context)
