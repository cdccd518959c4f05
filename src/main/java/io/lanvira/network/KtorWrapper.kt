package io.lanvira.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header

/**
 * Header names for outgoing requests; private, so visible only within this file.
 */
private const val HEADER_LANVIRA_CLIENT_ANALYTICS_ID = "lanvira-ca-id"
private const val HEADER_LANVIRA_CLIENT = "lanvira-client"
private const val HEADER_AUTHORIZATION = "Authorization"

/**
 * Sends the SDK's requests through [ktorProvider]'s client with Lanvira's client headers and the
 * access token that [AuthType] asks for.
 */
internal class KtorWrapper(
  val ktorProvider: KtorProvider,
  private val internalSettings: LanviraInternalSettings,
  private val clientAnalyticsId: String,
) {

  suspend inline fun <reified T : Any, reified R : Any> getResult(
    resource: T,
    authType: AuthType,
    noinline builder: HttpRequestBuilder.() -> Unit = KtorWrapperDefaultGetResultBuilder,
  ): ApiResult<R> = ktorProvider.httpClient.getResult(resource, withLanviraHeaders(authType, builder))

  suspend inline fun <reified T : Any, reified B, reified R : Any> postResult(
    resource: T,
    body: B,
    authType: AuthType,
    noinline builder: HttpRequestBuilder.() -> Unit = KtorWrapperDefaultPostResultBuilder,
  ): ApiResult<R> = ktorProvider.httpClient.postResult(resource, body, withLanviraHeaders(authType, builder))

  /**
   * Adds Lanvira's client headers and, for [AuthType.Authorization], the access token, then runs
   * the caller's [builder].
   */
  fun withLanviraHeaders(authType: AuthType, builder: HttpRequestBuilder.() -> Unit): HttpRequestBuilder.() -> Unit = {
    header(HEADER_LANVIRA_CLIENT, "${internalSettings.platform}:${internalSettings.sdkVersion}")
    header(HEADER_LANVIRA_CLIENT_ANALYTICS_ID, clientAnalyticsId)
    if (authType is AuthType.Authorization) {
      header(HEADER_AUTHORIZATION, "Bearer ${authType.accessToken}")
    }
    builder()
  }
}
