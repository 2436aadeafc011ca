package k.a.a

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Type token of the comic version's injection code: a subclass `object : c0_2<X>() {}` keeps X,
 * which `a` gives back despite generic erasure.
 */
abstract class c0_2<T> {
    val a: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
