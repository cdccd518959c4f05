/*
 * Defines private header names for the analytics id, the client identity and authorization.
 */
package io.lanvira.network

private val HEADER_LANVIRA_CLIENT_ANALYTICS_ID = "lanvira-ca-id"
private val HEADER_LANVIRA_CLIENT = "lanvira-client"
private val HEADER_AUTHORIZATION = "Authorization"
