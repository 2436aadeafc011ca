/*
 * Empty interface: implementing classes inherit no methods or constants from it.
 */
package group.deny.app.reader;

public interface ReaderCallback {
}
