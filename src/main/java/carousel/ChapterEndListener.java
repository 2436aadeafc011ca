/*
 * Routes FlowLayout's item click to two default no-op methods, so an implementer overrides only
 * the one it uses.
 */
package carousel;

import android.view.View;

import elritix.io.component.widget.FlowLayout;

/**
 * A tap on a child of a FlowLayout of filter choices: (the layout, the tapped child, its index).
 * Implementers override the one of the two names they use; the other does nothing.
 */
public interface ChapterEndListener extends FlowLayout.OnItemClickListener {

    default void onItemSelected(View buttonLayout, View selectedButton, int position) {
    }

    default void showParagraphComments(View changeView, View currentView, int needSelect) {
    }

    @Override
    default void onItemClick(FlowLayout parent, View view, int index) {
        // Both are always called, onItemSelected first, with the same layout, child and index;
        // overriding both runs both.
        onItemSelected(parent, view, index);
        showParagraphComments(parent, view, index);
    }
}
