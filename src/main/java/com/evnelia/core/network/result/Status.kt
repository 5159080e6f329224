/*
 * The three states that a Resource reports.
 */
package com.evnelia.core.network.result

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
