package io.lanvira.network

/**
 * Internal network configuration for Lanvira API requests.
 */
public data class LanviraInternalSettings(
    val platform: String,
    val sdkVersion: String,
)
