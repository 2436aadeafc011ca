package com.belvenix.app.ui.rewards;

/**
 * Marker interface for rewards items.
 */
public interface RewardsMarker {}
