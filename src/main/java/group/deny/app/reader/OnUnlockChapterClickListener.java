/*
 * Declares no methods, so any class can implement it freely.
 */
package group.deny.app.reader;

public interface OnUnlockChapterClickListener {
}
