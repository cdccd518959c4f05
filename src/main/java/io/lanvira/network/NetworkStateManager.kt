package io.lanvira.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface NetworkStateManager {
    /**
     * Returns the current network state outside of a suspension context.
     */
    fun getCurrent(): NetworkState
    fun observeNetworkChanges(): Flow<NetworkState>
    fun observeNetworkRestored(): Flow<Unit> = flow {
        // Seeded from the current state, so a flow started while connected stays silent until a
        // drop and reconnect.
        var previousState = getCurrent()
        observeNetworkChanges().collect { newState ->
            val wasOffline = !previousState.isConfirmedConnected()
            val isOnlineNow = newState.isConfirmedConnected()
            if (wasOffline && isOnlineNow) {
                emit(Unit) // Notify a connection has been restored saving the consumer to diff themselves
            }
            // Remembering each update means repeated connected states emit only once.
            previousState = newState
        }
    }
}
