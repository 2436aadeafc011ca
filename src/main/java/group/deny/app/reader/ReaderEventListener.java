/*
 * Declares no members, so implementing it adds no obligations.
 */
package group.deny.app.reader;

public interface ReaderEventListener {
}
