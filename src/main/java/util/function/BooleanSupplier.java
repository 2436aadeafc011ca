package util.function;

/**
 * Supplies a boolean value on each call and takes no arguments.
 */
public interface  BooleanSupplier {
    boolean getAsBoolean();
}
