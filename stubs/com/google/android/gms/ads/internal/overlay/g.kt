// Stands in for the highlight library's margin offset (not served) under the name the screens use:
// how far, in pixels, the tips view is moved from its place beside the highlighted view.
package com.google.android.gms.ads.internal.overlay

class g(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0) {
    /** The call form the screens use: [top] and [end] given, the others left at 0 ([defaults] says so, 9). */
    constructor(top: Int, end: Int, defaults: Int) : this(0, top, end, 0)
}
