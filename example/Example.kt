/*
 * Runs a GET and then a POST to users/me through KtorWrapper, on a MockEngine built by
 * authApiStandIn that echoes each request as JSON. It prints each ApiResult, and for the POST also
 * the Kotlin Result made from it.
 */
package io.lanvira.example

import io.lanvira.BuildKonfig
import io.lanvira.network.AuthType
import io.lanvira.network.KtorProvider
import io.lanvira.network.KtorWrapper
import io.lanvira.network.LanviraEnvironment
import io.lanvira.network.LanviraInternalSettings
import io.lanvira.network.toResult
import io.lanvira.stubs.authApiStandIn
import io.ktor.resources.Resource
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable

@Resource("users/me")
class CurrentUser

@Serializable
data class Profile(val displayName: String)

@Serializable
data class Echo(
  val method: String,
  val url: String,
  val lanviraClient: String?,
  val clientAnalyticsId: String?,
  val token: String,
  val body: String,
)

/** Usage: [access token] [display name]; without a token the requests go out unauthorized. */
fun main(args: Array<String>): Unit = runBlocking {
  /**
   * The first argument becomes a bearer token. Without it, AuthType.None sends no Authorization
   * header, so the engine answers 401 and both calls print errors.
   */
  val authType = args.getOrNull(0)?.let { AuthType.Authorization(it) } ?: AuthType.None
  val wrapper = KtorWrapper(
    KtorProvider(LanviraEnvironment.Staging, authApiStandIn()),
    LanviraInternalSettings("jvm", BuildKonfig.sdkVersion),
    "example-analytics-id",
  )
  println(wrapper.getResult<CurrentUser, Echo>(CurrentUser(), authType))
  /**
   * Profile goes out as the JSON body. With no second argument, the echoed body field reads
   * {"displayName":"Ann"}.
   */
  val update = wrapper.postResult<CurrentUser, Profile, Echo>(CurrentUser(), Profile(args.getOrNull(1) ?: "Ann"), authType)
  println(update)
  println(update.toResult())
}
