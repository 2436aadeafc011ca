/*
 * Declares an empty final class holding no fields or methods.
 */
package com.belvenix.app.ui.ranking;

public final class RankingConstants {
}
