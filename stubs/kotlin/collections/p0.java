// Stands in for the Kotlin standard library's collections helper under its shrunk name (p0): c() is the empty list.
package kotlin.collections;

import java.util.Collections;
import java.util.List;

public final class p0 {
    private p0() {
    }

    public static <T> List<T> c() {
        return Collections.emptyList();
    }
}
