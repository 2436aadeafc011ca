package com.belvenix.app.ui.home.epoxy_models;

/**
 * Empty marker type with no members.
 */
public interface ModelMarker {
}
