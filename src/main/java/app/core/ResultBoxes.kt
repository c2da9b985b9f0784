@file:JvmName("ResultBoxes")

package app.core

/**
 * Boxed kotlin.Result values for Java code (Java cannot reach Result's own factories): a suspend
 * body written in Java hands these back to Kotlin callers that expect a Result.
 */
fun success(value: Any?): Any = kotlin.Result.success(value)

fun failure(error: Throwable): Any = kotlin.Result.failure<Any?>(error)
