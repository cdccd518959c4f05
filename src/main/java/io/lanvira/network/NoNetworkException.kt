package io.lanvira.network

/**
 * Failure used when the device is not connected to the internet.
 */
public object NoNetworkException: Exception("The device is not connected to the internet.")
