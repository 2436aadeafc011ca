package app.model;

/**
 * 站位
 */
public final class Placeholder {
}
