// Stands in for Guava's package-private type-resolver parts (not public in the served Guava), under
// the short names the merged holder uses: f the table of type-variable mappings, g the key of one
// variable, j_2 a resolver over a table, v_2.a whether native type variables only equal their own
// kind, z_2.e a type variable made at run time. Resolution itself is done by Guava's public
// TypeResolver.
package com.google.common.reflect

import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

/** The mappings from type variables to the types they stand for. */
class f(@JvmField val map: Map<g, Type> = emptyMap())

/** One type variable as a map key: equal when declared by the same declaration under the same name. */
class g(@JvmField val variable: TypeVariable<*>) {
    override fun equals(other: Any?): Boolean =
        other is g && other.variable.genericDeclaration == variable.genericDeclaration &&
            other.variable.name == variable.name

    override fun hashCode(): Int = variable.genericDeclaration.hashCode() * 31 + variable.name.hashCode()

    override fun toString(): String = variable.toString()
}

/** Resolves types against [table]. */
class j_2(table: f?) {
    private val resolver: TypeResolver =
        (table?.map ?: emptyMap()).entries.fold(TypeResolver()) { r, e -> r.where(e.key.variable, e.value) }

    fun b(type: Type): Type = resolver.resolveType(type)

    fun c(types: Array<out Type>): Array<Type> = Array(types.size) { resolver.resolveType(types[it]) }
}

object v_2 {
    /** True when a type variable of the platform does not equal one made by [z_2.e] with the same name. */
    @JvmField
    val a: Boolean = run {
        val native = Probe::class.java.typeParameters[0]
        native != z_2.e(native.genericDeclaration, native.name)
    }

    private class Probe<T>
}

object z_2 {
    /** A type variable named [name] of [declaration], bounded by [bounds] (Object when none). */
    @JvmStatic
    fun e(declaration: GenericDeclaration, name: String, vararg bounds: Type): TypeVariable<*> {
        val ownBounds: Array<Type> = if (bounds.isEmpty()) arrayOf(Any::class.java) else arrayOf(*bounds)
        return Proxy.newProxyInstance(
            TypeVariable::class.java.classLoader,
            arrayOf(TypeVariable::class.java)
        ) { proxy, method, args ->
            when (method.name) {
                "getGenericDeclaration" -> declaration
                "getName", "getTypeName", "toString" -> name
                "getBounds" -> ownBounds.clone()
                "equals" -> {
                    val other = args?.get(0)
                    // Matches only proxies, whatever v_2.a holds; Guava's own artificial type
                    // variables do that only when its probe finds native variables unequal to
                    // them, and otherwise equal any type variable with the same declaration and
                    // name.
                    other === proxy || (other is TypeVariable<*> && Proxy.isProxyClass(other.javaClass) &&
                        other.genericDeclaration == declaration && other.name == name)
                }
                "hashCode" -> declaration.hashCode() xor name.hashCode()
                "getAnnotations", "getDeclaredAnnotations" -> emptyArray<Annotation>()
                "getAnnotatedBounds" -> java.lang.reflect.Array.newInstance(method.returnType.componentType, 0)
                else -> null
            }
        } as TypeVariable<*>
    }
}
