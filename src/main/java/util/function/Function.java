package util.function;

/**
 * Maps one untyped argument to one untyped result through apply.
 */
public interface Function {
    Object apply(Object object);
}
