/*
 * Exposes the SDK version string to code inside this module.
 */
package io.lanvira

internal object BuildKonfig {

  val sdkVersion: String = "0.3.0"
}
