/*
 * Checks the two ApiResult extensions against one shared 409 HttpError fixture. map is tried on a
 * success, on a transform that yields null and on an error; toResult is tried on a success, an
 * HTTP error and a network error.
 */
package io.lanvira.network

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue

class ApiResultTest {

  /**
   * The exception message ("conflict") differs from humanReadableMessage ("Account taken"), so the
   * toResult test can tell which of the two becomes the LanviraApiException message.
   */
  private val httpError = ApiResult.Error.HttpError(
    code = 409,
    responseBody = LanviraHttpErrorResponse(code = "conflict", error = "Account taken"),
    exception = IllegalStateException("conflict"),
    humanReadableMessage = "Account taken",
  )

  @Test
  fun `map transforms a success, turns null into a SerializationError and passes errors through`() {
    val success: ApiResult<String> = ApiResult.Success("42")
    assertEquals(ApiResult.Success(42), success.map { it.toInt() })

    // The type arguments are spelled out because a lambda returning only null gives nothing to
    // infer R from. They also fix the names in the expected "String to Int" message.
    val failed = success.map<Int, String> { null }
    assertTrue(failed is ApiResult.Error.SerializationError)
    assertEquals("Failed to map String to Int", failed.humanReadableMessage)
    assertEquals("Failed to map String to Int", failed.exception.message)

    val error: ApiResult<String> = httpError
    // assertSame shows that the error branch returns the same instance, not a rebuilt one.
    assertSame(httpError, error.map { it.toInt() })
  }

  @Test
  fun `toResult carries the status, body, message and cause of an error`() {
    assertEquals(Result.success("ok"), ApiResult.Success("ok").toResult())

    val exception = httpError.toResult().exceptionOrNull() as LanviraApiException
    assertEquals(409, exception.statusCode)
    assertEquals(httpError.responseBody, exception.responseBody)
    assertEquals("Account taken", exception.message)
    assertSame(httpError.exception, exception.cause)

    // NoNetworkError is not an HttpError, so the status code stays null while its own message is
    // carried over.
    val offline = ApiResult.Error.NoNetworkError.toResult().exceptionOrNull() as LanviraApiException
    assertNull(offline.statusCode)
    assertEquals(ApiResult.Error.NoNetworkError.humanReadableMessage, offline.message)
  }
}
