/*
 * Declares an empty final class with no fields or methods.
 */
package com.belvenix.app.ui.home;

public final class HomeControllerCompanion {}
