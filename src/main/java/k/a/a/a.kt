package k.a.a

import java.lang.reflect.Type
import org.kodein.di.TT
import org.kodein.di.TypeToken

/** Kodein 6.5's `TypesKt` under the comic version's name: `a(type)` is `TT(type)`, a type token of a Java type. */
object a {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(type: Type): TypeToken<Any> = TT(type) as TypeToken<Any>
}
