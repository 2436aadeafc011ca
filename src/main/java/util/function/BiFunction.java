package util.function;

/**
 * Maps two untyped arguments to one untyped result through apply.
 */
public interface  BiFunction {
    Object apply(Object call, Object pushObject);
}
