/*
 * Turns an executor held in the component container into a coroutine dispatcher. The integer type
 * picks which executor qualifier is looked up. Each call to create performs a fresh lookup and
 * wraps the result in a new dispatcher.
 */
package app.di

import app.concurrent.BackgroundExecutorQualifier
import app.concurrent.BlockingExecutorQualifier
import app.concurrent.LightweightExecutorQualifier
import app.concurrent.UiExecutorQualifier
import app.inject.ComponentFactory
import app.inject.TypeKey
import group.deny.ad.core.database.ComponentContainer
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

// Provides a coroutine dispatcher backed by the executor registered under the qualifier picked by type.
class ExecutorFactory(private val type: Int) : ComponentFactory {
  /**
   * Shared instances, one for each type value. Types 0 to 2 select the blocking, lightweight and
   * background executors, and 3 selects the UI executor.
   */
  companion object {
    val zeroFactory = ExecutorFactory(0)
    val oneFactory = ExecutorFactory(1)
    val twoFactory = ExecutorFactory(2)
    val threeFactory = ExecutorFactory(3)
  }

  override fun create(container: ComponentContainer): Any {
    // Only 0, 1 and 2 have their own branches. Any other value, such as 3, -1 or 7, falls through
    // to the UI executor.
    return when (type) {
      0 -> (container.get(TypeKey(BlockingExecutorQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
      1 -> (container.get(TypeKey(LightweightExecutorQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
      2 -> (container.get(TypeKey(BackgroundExecutorQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
      else -> (container.get(TypeKey(UiExecutorQualifier::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }
  }
}
