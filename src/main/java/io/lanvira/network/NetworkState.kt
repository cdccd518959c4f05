/*
 * Unknown is its own state, so neither connection nor disconnection is assumed.
 */
package io.lanvira.network

sealed interface NetworkState {
    data object Unknown: NetworkState
    data object Connected: NetworkState
    data object Disconnected: NetworkState
}
