/*
 * When b receives a loaded Drawable, it stores the first entry of operations through repository
 * and returns true; a does nothing.
 */
package group.deny.app.data.worker

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.e_2
import o3.f
import app.model.ActOperationList
import yd.DataProvider

class ActOperationCacheListener(
    val repository: DataProvider, val operations: ActOperationList
) : e_2<Drawable> {
    override fun b(
        resource: Drawable, model: Any, target: f, dataSource: DataSource,
    ): Boolean {
        // An empty list throws here, since index 0 is read unchecked.
        val operation = operations.list[0]
        repository.putActOperation(operation)
        return true
    }

    override fun a(target: f) {
    }

}
