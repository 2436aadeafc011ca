/*
 * Declares no methods, so implementing it requires no added code.
 */
package group.deny.app.reader;

public interface OnChapterEndDrawableClickListener {
}
