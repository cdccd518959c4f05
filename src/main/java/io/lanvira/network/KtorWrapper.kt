package io.lanvira.network

/**
 * Header names for outgoing requests; private, so visible only within this file.
 */
private const val HEADER_LANVIRA_CLIENT_ANALYTICS_ID = "lanvira-ca-id"
private const val HEADER_LANVIRA_CLIENT = "lanvira-client"
private const val HEADER_AUTHORIZATION = "Authorization"
