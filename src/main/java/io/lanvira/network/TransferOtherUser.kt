/*
 * Serializable holder of three optional fields, each defaulting to null when absent.
 */
package io.lanvira.network

import kotlinx.serialization.Serializable

@Serializable
data class TransferOtherUser(
    val embeddedWalletAddress: String? = null,
    val farcasterEmbeddedAddress: String? = null,
    val oAuthUserInfo: Map<String, String?>? = null,
)
