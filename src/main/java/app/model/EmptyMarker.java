package app.model;

/**
 * 空标记
 *
 */
public final class EmptyMarker {
}
