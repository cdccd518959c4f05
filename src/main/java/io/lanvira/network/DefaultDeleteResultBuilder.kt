package io.lanvira.network

import io.ktor.client.request.HttpRequestBuilder

// Default request configuration block that leaves the request unchanged.
object DefaultDeleteResultBuilder : (HttpRequestBuilder) -> Unit {
  /**
   * Does nothing, so whatever the builder already holds is sent as it is.
   */
  override fun invoke(builder: HttpRequestBuilder) {}
}
