/*
 * Bundles optional transfer error details; every field defaults to null, so any of them may be
 * omitted.
 */
package io.lanvira.network

import kotlinx.serialization.Serializable

@Serializable
data class TransferErrorData(
    val nonce: String? = null,
    val subject: String? = null,
    val otherUser: TransferOtherUser? = null,
    val account: TransferConflictingAccount? = null
)
