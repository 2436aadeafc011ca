/*
 * G0 passes its raw type and type arguments to Moshi's Types.newParameterizedType, spreading the
 * vararg, so G0(List::class.java, X) gives List<X>.
 */
package d.k.a.c.e.m.o

import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Helper called by the comic-version JSON adapters under this name: G0 builds the parameterized
 * type (for example List<X>) that an adapter is asked for.
 */
object b {
    @JvmStatic
    fun G0(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        Types.newParameterizedType(rawType, *typeArguments)
}
