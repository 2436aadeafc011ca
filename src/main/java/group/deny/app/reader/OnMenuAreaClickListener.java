/*
 * Empty interface with no methods, constants or default implementations declared.
 */
package group.deny.app.reader;

public interface OnMenuAreaClickListener {
}
