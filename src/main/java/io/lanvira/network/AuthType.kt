/*
 * Says whether a request carries an access token or no authentication.
 */
package io.lanvira.network

internal sealed interface AuthType {

  @JvmInline
  value class Authorization(val accessToken: String) : AuthType

  data object None : AuthType
}
