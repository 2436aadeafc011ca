/*
 * Declares an empty final class with no members.
 */
package com.belvenix.app.ui.home.discount;

public final class DiscountPlaceholder {
}
