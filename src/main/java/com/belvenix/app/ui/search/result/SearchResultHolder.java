/*
 * Declares an empty final class with no fields or methods.
 */
package com.belvenix.app.ui.search.result;

public final class SearchResultHolder {}
