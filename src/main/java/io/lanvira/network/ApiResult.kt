/*
 * Models a network call's outcome as either a Success holding a non-null value or one of four
 * Error kinds, each giving a Throwable and a message fit to show users. Because T is covariant and
 * Error extends ApiResult<Nothing>, any Error can stand in for an ApiResult of any type.
 */
package io.lanvira.network

sealed class ApiResult<out T> {

  data class Success<T : Any>(val value: T) : ApiResult<T>()

  sealed class Error : ApiResult<Nothing>() {

    abstract val exception: Throwable
    abstract val humanReadableMessage: String

    data class HttpError(
      val code: Int,
      val responseBody: LanviraHttpErrorResponse?,
      override val exception: Throwable,
      override val humanReadableMessage: String,
    ) : Error()

    data class SerializationError(
      override val exception: Throwable,
      override val humanReadableMessage: String,
    ) : Error()

    /**
     * A single shared instance whose exception and message use the same fixed text.
     */
    data object NoNetworkError : Error() {
      private val errorMessage = "The device is not connected to the internet."
      override val exception: Throwable = Throwable(errorMessage)
      override val humanReadableMessage = errorMessage
    }

    data class GenericError(
      override val exception: Throwable,
      override val humanReadableMessage: String,
    ) : Error()
  }
}
