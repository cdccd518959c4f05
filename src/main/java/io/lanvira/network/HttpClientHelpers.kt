/*
 * Wraps Ktor client calls, addressed by typed resource or plain URL, so that each returns an
 * ApiResult instead of throwing. Every helper passes its request to requestCatching, which decodes
 * the body into R through safeBody and maps failures to ApiResult.Error variants.
 */
package io.lanvira.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.resources.delete
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.SerializationException
import kotlin.coroutines.cancellation.CancellationException

const val GENERIC_ERROR_MESSAGE = "Something went wrong"

suspend inline fun <reified T : Any, reified R : Any> HttpClient.getResult(
    resource: T,
    noinline builder: HttpRequestBuilder.() -> Unit = DefaultGetResultBuilder,
): ApiResult<R> =
    requestCatching {
        get(resource, builder)
    }

suspend inline fun <reified T : Any, reified B, reified R : Any> HttpClient.postResult(
    resource: T,
    body: B,
    noinline builder: HttpRequestBuilder.() -> Unit = DefaultPostResultBuilder,
): ApiResult<R> =
    requestCatching {
        // The builder runs before setBody, so the body argument replaces any body the builder set.
        post(resource) {
            builder()
            setBody(body)
        }
    }

suspend inline fun <reified B, reified R : Any> HttpClient.postResult(
    url: String,
    body: B,
    noinline builder: HttpRequestBuilder.() -> Unit = DefaultPostUrlResultBuilder,
): ApiResult<R> =
    requestCatching {
        post(url) {
            builder()
            setBody(body)
        }
    }

suspend inline fun <reified T : Any, reified R : Any> HttpClient.deleteResult(
    resource: T,
    noinline builder: HttpRequestBuilder.() -> Unit = DefaultDeleteResultBuilder,
): ApiResult<R> =
    requestCatching {
        delete(resource) {
            builder()
        }
    }

// Runs the request and maps the decoded body or any failure to an ApiResult.
suspend inline fun <reified R : Any> requestCatching(block: () -> HttpResponse): ApiResult<R> =
    try {
        // A decode failure is caught by safeBody's runCatching, so it becomes a GenericError
        // rather than reaching the SerializationException branch.
        block().safeBody<R>().fold(
            onSuccess = { data ->
                ApiResult.Success(data)
            },
            onFailure = { error ->
                ApiResult.Error.GenericError(error, "The was an issue decoding the network response.")
            },
        )
    } catch (exception: ClientRequestException) {
        // The error body is decoded best-effort: a 404 whose body does not decode as
        // LanviraHttpErrorResponse gives code 404, a null responseBody and the message
        // GENERIC_ERROR_MESSAGE.
        val body = exception.response.safeBody<LanviraHttpErrorResponse>().getOrNull()
        ApiResult.Error.HttpError(
            code = exception.response.status.value,
            responseBody = body,
            exception = exception,
            humanReadableMessage = body?.error ?: GENERIC_ERROR_MESSAGE,
        )
    } catch (exception: HttpExceptions) {
        // Same mapping as above, for HttpExceptions, using the response that exception carries.
        val body = exception.response.safeBody<LanviraHttpErrorResponse>().getOrNull()
        ApiResult.Error.HttpError(
            code = exception.response.status.value,
            responseBody = body,
            exception = exception,
            humanReadableMessage = body?.error ?: GENERIC_ERROR_MESSAGE,
        )
    } catch (exception: SerializationException) {
        // Only reached for a SerializationException thrown by block itself, since response
        // decoding is already caught inside safeBody.
        ApiResult.Error.SerializationError(
            exception = exception,
            humanReadableMessage = "Something went wrong while serializing the response",
        )
    } catch (exception: CancellationException) {
        // Rethrown so that cancelling the caller's coroutine still propagates. This branch must
        // stay before the Exception catch, which would otherwise turn cancellation into a
        // GenericError.
        throw exception
    } catch (exception: Exception) {
        ApiResult.Error.GenericError(exception = exception, humanReadableMessage = GENERIC_ERROR_MESSAGE)
    }

/**
 * Turns a thrown decode error into Result.failure, which callers unwrap with fold or getOrNull.
 */
suspend inline fun <reified T> HttpResponse.safeBody(): Result<T> =
    runCatching {
        body<T>()
    }
