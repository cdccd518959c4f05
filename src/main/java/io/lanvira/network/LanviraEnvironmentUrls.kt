/*
 * Maps each environment to a fixed base API address, each ending in a trailing slash.
 */
package io.lanvira.network

private const val PRODUCTION_URL = "https://auth.lanvira.io/api/v1/"

private const val STAGING_URL = "https://auth.staging.lanvira.io/api/v1/"

internal fun LanviraEnvironment.baseUrl(): String =
    when (this) {
        LanviraEnvironment.Staging -> STAGING_URL
        LanviraEnvironment.Production -> PRODUCTION_URL
    }
