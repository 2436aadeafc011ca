/*
 * Adapts two message combiners to the BiFunction interface, choosing between them by the integer
 * fixed at construction.
 */
package group.deny.app.data.worker;

import app.model.Message2;

import util.function.BiFunction;

public final class BookHistorySyncFunction implements BiFunction {
    public final int classId;

    public BookHistorySyncFunction(int classId) {
        this.classId = classId;
    }

    // Combines both messages with the pull (id 0) or push worker's combiner.
    @Override
    public final Object apply(Object first, Object second) {
        int classId = this.classId;
        // Both arguments are cast to Message2, so any other argument type throws
        // ClassCastException before either combiner runs.
        Message2 message = (Message2) first;
        Message2 otherMessage = (Message2) second;
        switch (classId) {
            case 0:
                return BookHistoryPullWorker$doWork$2.combine(message, otherMessage);
            default:
                return BookHistoryPushWorker$doWork$2.combine(message, otherMessage);
        }
    }
}
