/*
 * Holds the context, logger and start id for one constraints command. At construction it builds a
 * constraints controller from the trackers of the view model's work manager, so that work manager
 * must already be set.
 */
package app.tasks;

import android.content.Context;

import androidx.work.impl.constraints.i_2;
import androidx.work.t_2;

public final class ConstraintsCommandHandler {
    public final Context context;
    public final i_2 constraintsController;
    public final t_2 logger;
    public final int startId;

    static {
        t_2.b("ConstraintsCmdHandler");
    }

    public ConstraintsCommandHandler(final Context context, final t_2 logger, final int startId, final BookDetailViewModel bookDetailViewModel) {
        this.context = context;
        this.logger = logger;
        this.startId = startId;
        this.constraintsController = new i_2(bookDetailViewModel.workManager.trackers);
    }
}
