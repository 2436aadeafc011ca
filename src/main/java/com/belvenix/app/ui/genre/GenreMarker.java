/*
 * Another empty final class in the genre package, holding no members.
 */
package com.belvenix.app.ui.genre;

public final class GenreMarker {}
