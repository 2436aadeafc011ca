package v4

import com.google.android.datatransport.Priority

/** An event to send through the data transport: its payload, priority and product data. */
class TransportEvent(@JvmField val payload: Any?, @JvmField val priority: Priority, @JvmField val productData: Any?)
