// Stands in for a custom-tabs session under the short name the ads helper hands out (androidx
// browser's CustomTabsSession, which the served library builds only through its client).
package p;

import androidx.browser.customtabs.CustomTabsSession;

public final class i_2 {
    public final CustomTabsSession a;

    public i_2(CustomTabsSession session) {
        this.a = session;
    }
}
