/*
 * Empty request builder that postResult uses by default when callers add no request settings.
 */
package io.lanvira.network

import io.ktor.client.request.HttpRequestBuilder

object KtorWrapperDefaultPostResultBuilder : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) { }
}
