package io.lanvira.network

import io.ktor.client.HttpClient

/**
 * Data class, so two providers are equal only when they wrap equal clients.
 */
internal data class KtorProvider(val httpClient: HttpClient)
