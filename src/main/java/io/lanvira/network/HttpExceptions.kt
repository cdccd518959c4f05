/*
 * Turns a non-success Ktor response into a ResponseException whose message joins the HTTP status
 * with the server's failure reason.
 */
package io.lanvira.network

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse

@PublishedApi
internal class HttpExceptions(
  response: HttpResponse,
  failureReason: String?,
  cachedResponseText: String,
) : ResponseException(response, cachedResponseText) {
  /**
   * A null failureReason is printed as the text "null" after "Failure:".
   */
  override val message = "Status: ${response.status} Failure: $failureReason"
}
