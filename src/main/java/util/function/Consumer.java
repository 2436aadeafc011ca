package util.function;

/**
 * Consumes one untyped argument and returns nothing from accept.
 */
public interface  Consumer {
    void accept(Object object);
}
