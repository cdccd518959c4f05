/*
 * Supplies the HttpClient used for the SDK's API calls. The secondary constructor builds it on the
 * given engine, OkHttp by default, so another engine can be passed in. Every request gets the
 * environment's base URL and a JSON content type, JSON bodies are decoded while skipping unknown
 * fields, and any non-success status is raised from the response validator as HttpExceptions.
 */
package io.lanvira.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal data class KtorProvider(val httpClient: HttpClient) {

  /**
   * Builds the client for [environment]'s API; a response that is not a success throws
   * [HttpExceptions], which requestCatching maps to an HttpError.
   */
  constructor(environment: LanviraEnvironment, engine: HttpClientEngine = OkHttp.create()) : this(
    HttpClient(engine) {
      // Lets calls address endpoints through typed resource classes rather than raw paths.
      install(Resources)
      install(ContentNegotiation) {
        // Fields in a response that the models lack are skipped instead of failing decoding.
        json(Json { ignoreUnknownKeys = true })
      }
      defaultRequest {
        url(environment.baseUrl())
        contentType(ContentType.Application.Json)
      }
      HttpResponseValidator {
        validateResponse { response ->
          if (!response.status.isSuccess()) {
            // If the body yields no LanviraHttpErrorResponse, the reason stays null.
            val failureReason = response.safeBody<LanviraHttpErrorResponse>().getOrNull()?.error
            throw HttpExceptions(response, failureReason, response.bodyAsText())
          }
        }
      }
    },
  )
}
