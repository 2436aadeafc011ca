package app.inject;

/**
 * Final class with no members that only implements marker.Marker.
 */
public final class ComponentMarker implements marker.Marker {
}
