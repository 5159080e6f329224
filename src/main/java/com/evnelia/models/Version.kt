package com.evnelia.models

/**
 * A dotted version such as "6.7" or "6.10.1", compared part by part as numbers; a missing or
 * non-numeric part counts as 0.
 */
class Version(private val version: String?) : Comparable<Version> {

    private val parts: List<Int> = version.orEmpty().split(".").map { it.trim().toIntOrNull() ?: 0 }

    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val diff = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    override fun toString(): String = version.orEmpty()
}
