/*
 * Declares a final class with no fields or methods of its own.
 */
package com.belvenix.app.ui.comment.dialog;

public final class CommentDialogHolder {
}
