// Shim for the real Cloudinary core: lets Kotlin call the generic Transformation<T> as `Transformation()`.
package com.cloudinary

fun Transformation(): Transformation<*> = Transformation<Transformation<*>>()
