package k.a.a

import org.kodein.di.Kodein
import org.kodein.di.TypeToken
import org.kodein.di.bindings.KodeinBinding
import org.kodein.di.bindings.Scope

/**
 * Kodein 6.5's `Kodein` under the comic version's name (a screen's `v()` container); `k_2.e` is its
 * `Kodein.MainBuilder`, whose renamed members `d` (`Bind`), `c()` (`scope`) and `a()` (`contextType`)
 * the comic files call, and `k_2.e.b` its type binder, whose `a` is `with`.
 */
interface k_2 : Kodein {
    interface e : Kodein.MainBuilder {
        fun <T : Any> d(type: TypeToken<out T>, tag: Any?, overrides: Boolean?): b<T> = b(Bind<T>(type, tag, overrides))
        fun c(): Scope<Any?> = scope
        fun a(): TypeToken<Any?> = contextType

        class b<T : Any>(private val binder: Kodein.Builder.TypeBinder<T>) {
            fun <C, A> a(binding: KodeinBinding<in C, in A, out T>) = binder.with(binding)
        }
    }
}
