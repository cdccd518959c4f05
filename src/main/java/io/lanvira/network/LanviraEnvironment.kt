package io.lanvira.network

/**
 * The deployment environment for the Lanvira SDK.
 */
public enum class LanviraEnvironment {
    /** Uses the staging API. */
    Staging,
    /** Uses the production API. */
    Production
}
