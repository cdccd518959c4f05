package io.lanvira.network

/**
 * Error from a Lanvira API request, with the HTTP status code and parsed error body when available.
 */
public class LanviraApiException(
    public val statusCode: Int?,
    public val responseBody: LanviraHttpErrorResponse?,
    message: String,
    cause: Throwable
) : Exception(message, cause)
