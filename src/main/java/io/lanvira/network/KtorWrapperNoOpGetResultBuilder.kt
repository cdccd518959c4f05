package io.lanvira.network

import io.ktor.client.request.HttpRequestBuilder

// Default request configuration block that leaves the request unchanged.
object KtorWrapperNoOpGetResultBuilder : (HttpRequestBuilder) -> Unit {
  /**
   * Does nothing, so the request keeps whatever the builder already holds.
   */
  override fun invoke(builder: HttpRequestBuilder) {}
}
