// Stands in for a library's registry of requests waiting on a task (under the short name the task
// listener app.book.dao.ReadRecordDao.onComplete reads): a maps each request's key to its pending
// entry; it is also the lock the entries are added and removed under.
package k6;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    public final Map<String, Object> a = new HashMap<>();
}
