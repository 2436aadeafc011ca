package com.c.b

/**
 * Names the JSON field that a model property is written and read under (value `a`).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class f(val a: String)
