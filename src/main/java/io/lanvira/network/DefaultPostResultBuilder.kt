package io.lanvira.network

import io.ktor.client.request.HttpRequestBuilder

// Default request configuration block that leaves the request unchanged.
object DefaultPostResultBuilder : (HttpRequestBuilder) -> Unit {
  /**
   * Makes no changes, so only the caller's own settings shape the request.
   */
  override fun invoke(builder: HttpRequestBuilder) {}
}
