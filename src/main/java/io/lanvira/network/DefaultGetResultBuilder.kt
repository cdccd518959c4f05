package io.lanvira.network

import io.ktor.client.request.HttpRequestBuilder

// Default request configuration block that leaves the request unchanged.
object DefaultGetResultBuilder : (HttpRequestBuilder) -> Unit {
  /**
   * No headers or body are set, so the builder's defaults stand.
   */
  override fun invoke(builder: HttpRequestBuilder) {}
}
