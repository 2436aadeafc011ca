// Stands in for the transport runtime's providers (dagger's Provider): get builds the value.
package inject;

public interface ValueProvider {
    Object get();
}
