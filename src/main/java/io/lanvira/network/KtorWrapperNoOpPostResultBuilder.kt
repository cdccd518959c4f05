package io.lanvira.network

import io.ktor.client.request.HttpRequestBuilder

// Default request configuration block that leaves the request unchanged.
object KtorWrapperNoOpPostResultBuilder : (HttpRequestBuilder) -> Unit {
  /**
   * Makes no changes; only the caller's own settings shape the request.
   */
  override fun invoke(builder: HttpRequestBuilder) {}
}
