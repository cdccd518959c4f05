// Stand-in for the Lanvira auth API, a sign-in service that can't be reached here: a Ktor
// MockEngine, handed to KtorProvider(environment, engine), that answers each request from what it
// carries. Without an Authorization header it answers 401 with a Lanvira error body; otherwise 200
// with JSON that echoes the request.
package io.lanvira.stubs

import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

fun authApiStandIn(): MockEngine = MockEngine { request ->
  val jsonHeaders = headersOf(HttpHeaders.ContentType, "application/json")
  val authorization = request.headers[HttpHeaders.Authorization]
  if (authorization == null) {
    val error = buildJsonObject {
      put("code", "unauthorized")
      put("error", "An access token is required")
    }
    respond(error.toString(), HttpStatusCode.Unauthorized, jsonHeaders)
  } else {
    val echo = buildJsonObject {
      put("method", request.method.value)
      put("url", request.url.toString())
      put("lanviraClient", request.headers["lanvira-client"])
      put("clientAnalyticsId", request.headers["lanvira-ca-id"])
      put("token", authorization.removePrefix("Bearer "))
      put("body", String(request.body.toByteArray()))
    }
    respond(echo.toString(), HttpStatusCode.OK, jsonHeaders)
  }
}
