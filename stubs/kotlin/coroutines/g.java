// Stands in for the Kotlin standard library's coroutine-context key under its shrunk name (g), which a merged
// class implements: a key that names an element of a coroutine context.
package kotlin.coroutines;

public interface g extends CoroutineContext.Key<CoroutineContext.Element> {
}
