/*
 * Empty abstract base class with no members for subclasses to implement.
 */
package group.deny.app.reader;

public abstract class Chapter {
}
