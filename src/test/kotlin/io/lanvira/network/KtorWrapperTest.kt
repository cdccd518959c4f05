/*
 * Checks that KtorWrapper adds the client and analytics-id headers from its settings, adds a
 * bearer Authorization header only for AuthType.Authorization, and still applies the caller's own
 * request block. It also checks that the body argument of postResult is sent as JSON.
 */
package io.lanvira.network

import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.test.runTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class KtorWrapperTest {

  @Test
  fun `requests carry Lanvira's client headers and the token that AuthType asks for`() = runTest {
    val requests = mutableListOf<HttpRequestData>()
    val engine = MockEngine { request ->
      requests += request
      respond("""{"name":"Ann"}""", HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, "application/json"))
    }
    val wrapper = KtorWrapper(KtorProvider(LanviraEnvironment.Staging, engine), LanviraInternalSettings("android", "0.3.0"), "ca-1")

    val result = wrapper.getResult<UserResource, Greeting>(UserResource("7"), AuthType.Authorization("token-1")) {
      header("X-Trace", "t1")
    }
    assertEquals(ApiResult.Success(Greeting("Ann")), result)
    with(requests[0].headers) {
      // The platform and the SDK version from LanviraInternalSettings are joined with a colon.
      assertEquals("android:0.3.0", get("lanvira-client"))
      assertEquals("ca-1", get("lanvira-ca-id"))
      assertEquals("Bearer token-1", get(HttpHeaders.Authorization))
      assertEquals("t1", get("X-Trace"))
    }

    wrapper.postResult<UserResource, Greeting, Greeting>(UserResource("7"), Greeting("Bo"), AuthType.None)
    assertEquals("""{"name":"Bo"}""", String(requests[1].body.toByteArray()))
    // AuthType.None leaves the Authorization header out entirely rather than sending an empty one.
    assertNull(requests[1].headers[HttpHeaders.Authorization])
  }
}
