/*
 * Error response body with a code and an error message; the optional JSON "data" field fills
 * transferErrorData, which is null when absent.
 */
package io.lanvira.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LanviraHttpErrorResponse(
    val code: String,
    val error: String,
    @SerialName("data") val transferErrorData: TransferErrorData? = null
)
