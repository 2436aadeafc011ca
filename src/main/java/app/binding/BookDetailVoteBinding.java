/*
 * Wraps a vote panel after bind confirms that three named children exist, checked in a fixed
 * order. Only the root ConstraintLayout is kept. A missing child stops binding with a
 * NullPointerException that names its resource.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import dmw.mangacat.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookDetailVoteBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public BookDetailVoteBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookDetailVoteBinding bind(@NonNull View rootView) {
        // Every listed child must exist; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to that view, so
        // the code after the block reports the first missing child, not the last.
        missingId: {
            id = R.id.book_detail_vote_ticket;
            AppCompatTextView bookDetailVoteTicket = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (bookDetailVoteTicket == null) {
                break missingId;
            }

            id = R.id.book_vote_title;
            TextView bookVoteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bookVoteTitle == null) {
                break missingId;
            }

            id = R.id.ticket_num;
            AppCompatTextView ticketNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (ticketNum == null) {
                break missingId;
            }

            // The root is cast only after every check passes, so a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            return new BookDetailVoteBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
