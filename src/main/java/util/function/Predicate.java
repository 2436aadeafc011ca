package util.function;

/**
 * Tests one untyped argument and returns a boolean result.
 */
public interface Predicate {
    boolean test(Object stringBuilder);
}
