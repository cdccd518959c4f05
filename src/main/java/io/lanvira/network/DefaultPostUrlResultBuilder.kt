package io.lanvira.network

import io.ktor.client.request.HttpRequestBuilder

// Default request configuration block that leaves the request unchanged.
object DefaultPostUrlResultBuilder : (HttpRequestBuilder) -> Unit {
  /**
   * Adds nothing; the request goes out exactly as the caller built it.
   */
  override fun invoke(builder: HttpRequestBuilder) {}
}
