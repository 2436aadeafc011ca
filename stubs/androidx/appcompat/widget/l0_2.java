// Stands in for appcompat's internal font callback of a text view (the served library keeps it
// private): told when a font resource has been loaded, or that it failed.
package androidx.appcompat.widget;

import androidx.core.content.res.ResourcesCompat;

public abstract class l0_2 extends ResourcesCompat.FontCallback {
}
