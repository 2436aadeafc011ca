package marker;

/** The marker type that app.inject.ComponentMarker implements; it declares nothing. */
public interface Marker {
}
