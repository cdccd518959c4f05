/*
 * Drives KtorProvider's HttpClient against a MockEngine that records every request in the shared
 * requests list, in call order. It checks URLs built from resources and environments, JSON bodies,
 * HTTP methods, and how each kind of failure becomes an ApiResult error. The indexes used in the
 * asserts follow the order of the calls within one test.
 */
package io.lanvira.network

import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.MockRequestHandler
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.setBody
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import io.ktor.resources.Resource
import kotlinx.coroutines.test.runTest
import kotlinx.serialization.Serializable
import java.io.IOException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNull

@Resource("users/{id}")
class UserResource(val id: String)

@Serializable
data class Greeting(val name: String)

class KtorProviderTest {

  private val jsonHeaders = headersOf(HttpHeaders.ContentType, "application/json")
  private val requests = mutableListOf<HttpRequestData>()

  /**
   * Each call builds a fresh provider but appends to the same requests list. The default reply
   * carries an extra "role" key, and the first test still decodes it to Greeting("Ann"), which
   * shows that unknown keys are ignored.
   */
  private fun client(
    environment: LanviraEnvironment = LanviraEnvironment.Staging,
    handler: MockRequestHandler = { respond("""{"name":"Ann","role":"admin"}""", HttpStatusCode.OK, jsonHeaders) },
  ) = KtorProvider(environment, MockEngine { request -> requests += request; handler(request) }).httpClient

  /**
   * Reads the recorded request body bytes back as a string for comparison with the expected JSON.
   */
  private suspend fun sentBody(index: Int = 0) = String(requests[index].body.toByteArray())

  @Test
  fun `getResult sends to the environment's API and decodes the body`() = runTest {
    assertEquals(ApiResult.Success(Greeting("Ann")), client().getResult<UserResource, Greeting>(UserResource("7")))
    // The resource path users/{id} with id "7" is appended to the staging API base. Production
    // swaps only the host, as the next request shows.
    assertEquals("https://auth.staging.lanvira.io/api/v1/users/7", requests[0].url.toString())

    client(LanviraEnvironment.Production).getResult<UserResource, Greeting>(UserResource("7"))
    assertEquals("https://auth.lanvira.io/api/v1/users/7", requests[1].url.toString())
  }

  @Test
  fun `postResult sends the argument body as JSON and deleteResult sends DELETE`() = runTest {
    val client = client()
    client.postResult<UserResource, Greeting, Greeting>(UserResource("7"), Greeting("Bo"))
    assertEquals(HttpMethod.Post, requests[0].method)
    assertEquals("""{"name":"Bo"}""", sentBody(0))

    // The string-path overload still sends the argument body, "Cy", even though the block sets a
    // different one. The argument is applied after the caller's block, so it wins.
    client.postResult<Greeting, Greeting>("users", Greeting("Cy")) { setBody(Greeting("ignored")) }
    assertEquals("https://auth.staging.lanvira.io/api/v1/users", requests[1].url.toString())
    assertEquals("""{"name":"Cy"}""", sentBody(1))

    client.deleteResult<UserResource, Greeting>(UserResource("7"))
    assertEquals(HttpMethod.Delete, requests[2].method)
    assertEquals("https://auth.staging.lanvira.io/api/v1/users/7", requests[2].url.toString())
  }

  @Test
  fun `failures map to HttpError or GenericError`() = runTest {
    // The nested data object decodes into TransferErrorData and TransferOtherUser inside
    // LanviraHttpErrorResponse.
    val conflictBody = """{"code":"conflict","error":"Account taken","data":{"nonce":"n1","otherUser":{"embeddedWalletAddress":"0xa"}}}"""
    val conflict = client { respond(conflictBody, HttpStatusCode.Conflict, jsonHeaders) }
      .getResult<UserResource, Greeting>(UserResource("7"))
    assertIs<ApiResult.Error.HttpError>(conflict)
    assertEquals(409, conflict.code)
    assertEquals(
      LanviraHttpErrorResponse("conflict", "Account taken", TransferErrorData(nonce = "n1", otherUser = TransferOtherUser("0xa"))),
      conflict.responseBody,
    )
    assertEquals("Account taken", conflict.humanReadableMessage)
    // The exception message joins the status line with the server's error text, while
    // humanReadableMessage keeps only the error text.
    assertEquals("Status: 409 Conflict Failure: Account taken", conflict.exception.message)

    // A non-JSON body on a 500 still yields HttpError, but with a null responseBody and the
    // generic message.
    val serverError = client { respond("oops", HttpStatusCode.InternalServerError) }
      .getResult<UserResource, Greeting>(UserResource("7"))
    assertIs<ApiResult.Error.HttpError>(serverError)
    assertNull(serverError.responseBody)
    assertEquals(GENERIC_ERROR_MESSAGE, serverError.humanReadableMessage)

    // A 200 whose body lacks the required name field fails decoding and becomes GenericError, not
    // HttpError.
    val undecodable = client { respond("""{"other":1}""", HttpStatusCode.OK, jsonHeaders) }
      .getResult<UserResource, Greeting>(UserResource("7"))
    assertIs<ApiResult.Error.GenericError>(undecodable)

    // An exception thrown by the engine, standing for an unreachable host, maps to GenericError
    // with the generic message.
    val unreachable = client { throw IOException("down") }.getResult<UserResource, Greeting>(UserResource("7"))
    assertIs<ApiResult.Error.GenericError>(unreachable)
    assertEquals(GENERIC_ERROR_MESSAGE, unreachable.humanReadableMessage)

    // Setting expectSuccess in the block makes the client throw ClientRequestException on a 404.
    // That exception is kept, and the result is still an HttpError with code 404.
    val notFound = client { respond("", HttpStatusCode.NotFound) }
      .getResult<UserResource, Greeting>(UserResource("7")) { expectSuccess = true }
    assertIs<ApiResult.Error.HttpError>(notFound)
    assertEquals(404, notFound.code)
    assertIs<ClientRequestException>(notFound.exception)
  }
}
