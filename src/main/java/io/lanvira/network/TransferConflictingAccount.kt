/*
 * Carries a conflicting account's optional display name, which decodes as null when the field is
 * absent.
 */
package io.lanvira.network

import kotlinx.serialization.Serializable

@Serializable
data class TransferConflictingAccount(
    val displayName: String? = null
)
