/*
 * Keeps the reader view it was made with and, when run, writes 0 to that view's lastClickedId; it
 * changes nothing else.
 */
package domain.comic.app.component.ui.reader;

import com.norleren.comic.app.component.reader.PageControllerView;

/**
 * Posted by the comic reader's {@link PageControllerView} after a tap: clears the last tapped
 * button, so that button answers taps again.
 */
public class ClickResetRunnable implements Runnable {
    private final PageControllerView view;

    public ClickResetRunnable(PageControllerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.lastClickedId = 0;
    }
}
