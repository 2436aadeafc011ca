// Stands in for androidx browser's CustomTabsIntent under the short name the ads code reads:
// b the intent that opens the page, c the start animation options (may be null).
package sc;

import android.content.Intent;
import android.os.Bundle;

public final class a_2 {
    public final Intent b;
    public final Bundle c;

    public a_2(Intent intent, Bundle startAnimationBundle) {
        this.b = intent;
        this.c = startAnimationBundle;
    }
}
