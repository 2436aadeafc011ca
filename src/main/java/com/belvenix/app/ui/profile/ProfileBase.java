/*
 * Declares an empty abstract base type, which ProfileDefault extends.
 */
package com.belvenix.app.ui.profile;

public abstract class ProfileBase {
}
