package carousel

import widgetkit.OnIndicatorPositionChangedListener

/** Told when the library banner's dots move to another item. */
fun interface IndicatorPositionListener : OnIndicatorPositionChangedListener
