package util.function;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface  EmptyFunctionalInterface {
}
