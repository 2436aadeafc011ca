/*
 * Provides one shared ProfileBase value with no state, through INSTANCE.
 */
package com.belvenix.app.ui.profile;

public final class ProfileDefault extends ProfileBase {
    public static final ProfileDefault INSTANCE = new ProfileDefault();
}
