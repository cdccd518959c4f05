/*
 * Unknown makes both checks return false; only confirmed states match.
 */
package io.lanvira.network

internal fun NetworkState.isConfirmedDisconnected(): Boolean = this is NetworkState.Disconnected

internal fun NetworkState.isConfirmedConnected(): Boolean = this is NetworkState.Connected
