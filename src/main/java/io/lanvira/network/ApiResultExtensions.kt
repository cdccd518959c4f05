/*
 * Converts ApiResult values. map rewrites a success's value and passes errors through untouched,
 * while toResult turns any ApiResult into a Kotlin Result and packs an error's details into a
 * LanviraApiException.
 */
package io.lanvira.network

/**
 * Both type parameters are reified so their simple names can go into the failure message.
 */
internal inline fun <reified R, reified T> ApiResult<T>.map(transform: (value: T) -> R?): ApiResult<R> = when (this) {
  is ApiResult.Success -> {
    // A null from transform becomes a SerializationError naming both types, such as "Failed to map
    // String to Int".
    transform(value)?.let { mappedValue ->
      ApiResult.Success(mappedValue)
    } ?: ApiResult.Error.SerializationError(
      exception = Throwable("Failed to map ${T::class.simpleName} to ${R::class.simpleName}"),
      humanReadableMessage = "Failed to map ${T::class.simpleName} to ${R::class.simpleName}",
    )
  }
  is ApiResult.Error -> this
}


/**
 * Status code and response body are filled only for HttpError; every other error gives null for
 * both.
 */
internal fun <T> ApiResult<T>.toResult(): Result<T> = when (this) {
  is ApiResult.Success -> Result.success(this.value)
  is ApiResult.Error -> Result.failure(
    LanviraApiException(
      statusCode = (this as? ApiResult.Error.HttpError)?.code,
      responseBody = (this as? ApiResult.Error.HttpError)?.responseBody,
      message = this.humanReadableMessage,
      cause = this.exception,
    ),
  )
}
