/*
 * Declares an empty final class with no fields or methods.
 */
package com.belvenix.app.ui.genre;

public final class GenreAnchor {}
