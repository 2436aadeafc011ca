// Stands in for Play Core's app-update service (internal) under the short name the merged class
// LayoutMetrics casts the update provider's service to; the update manager it is given to keeps its own.
package com.google.android.play.core.appupdate;

public class j_2 {
}
