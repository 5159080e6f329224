/*
 * Base for use cases that map optional params P to R.
 */
package com.syvinor.shake.internal

internal abstract class UseCase<P, R> {
    abstract fun format(params: P?): R
}
