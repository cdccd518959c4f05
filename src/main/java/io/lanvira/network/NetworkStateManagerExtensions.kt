/*
 * Fails with NoNetworkException only when disconnection is confirmed; Unknown and Connected both
 * run the block and return its result.
 */
package io.lanvira.network

internal inline fun <R> NetworkStateManager.failIfNetworkConfirmedDisconnectedElse(block: () -> Result<R>): Result<R> {
    return if (getCurrent().isConfirmedDisconnected()) {
        Result.failure(NoNetworkException)
    } else {
        block()
    }
}

/**
 * Same guard for a state the caller already holds, without calling getCurrent().
 */
internal inline fun <R> NetworkState.failIfNetworkConfirmedDisconnectedElse(block: () -> Result<R>): Result<R> {
    return if (isConfirmedDisconnected()) {
        Result.failure(NoNetworkException)
    } else {
        block()
    }
}
