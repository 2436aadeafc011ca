// Stands in for androidx browser's CustomTabsIntent.Builder under the short name the ads code
// uses: built for a session (or none), d() builds the intent.
package a9;

import androidx.browser.customtabs.CustomTabsIntent;

public final class s_2 {
    private final CustomTabsIntent.Builder builder;

    public s_2(p.i_2 session) {
        this.builder = new CustomTabsIntent.Builder(session == null ? null : session.a);
    }

    public sc.a_2 d() {
        CustomTabsIntent intent = builder.build();
        return new sc.a_2(intent.intent, intent.startAnimationBundle);
    }
}
