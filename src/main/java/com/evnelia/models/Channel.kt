/*
 * Lists the two channel values, ANDROID and ALL, that CompanyIntegration stores in its channel
 * field.
 */
package com.evnelia.models

enum class Channel {
    ANDROID,
    ALL
}
