/*
 * Lists the single integration category, MARKETING_ANALYTICS_PLATFORM, that CompanyIntegration can
 * hold as its type.
 */
package com.evnelia.models

enum class IntegrationType {
    MARKETING_ANALYTICS_PLATFORM
}
