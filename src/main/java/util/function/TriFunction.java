package util.function;

/**
 * Maps three untyped arguments to one result through invokeWithPair.
 */
public interface TriFunction {
    Object invokeWithPair(Object object, Object key, Object value);
}
