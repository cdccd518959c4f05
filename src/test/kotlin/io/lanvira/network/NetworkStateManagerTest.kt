/*
 * Uses a fake NetworkStateManager with a fixed current state and a finite list of changes to test
 * observeNetworkRestored and both forms of failIfNetworkConfirmedDisconnectedElse.
 */
package io.lanvira.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame

class NetworkStateManagerTest {

  /**
   * flowOf replays the changes in order and then completes, which lets toList in the tests finish.
   */
  private class FakeNetworkStateManager(
    private val current: NetworkState,
    private vararg val changes: NetworkState,
  ) : NetworkStateManager {
    override fun getCurrent(): NetworkState = current
    override fun observeNetworkChanges(): Flow<NetworkState> = flowOf(*changes)
  }

  @Test
  fun `observeNetworkRestored emits once for each return to Connected`() = runTest {
    val manager = FakeNetworkStateManager(
      NetworkState.Connected,
      NetworkState.Connected,
      NetworkState.Disconnected,
      NetworkState.Unknown,
      NetworkState.Connected,
      NetworkState.Connected,
    )
    // Only the Connected that follows Disconnected and Unknown counts as a restoration. The
    // Connected repeats before and after it produce nothing, so the list size is one.
    assertEquals(1, manager.observeNetworkRestored().toList().size)

    val fromUnknown = FakeNetworkStateManager(NetworkState.Unknown, NetworkState.Connected)
    // Coming from Unknown, a single Connected is also expected to count as one restoration.
    assertEquals(1, fromUnknown.observeNetworkRestored().toList().size)
  }

  @Test
  fun `failIfNetworkConfirmedDisconnectedElse skips the block only when confirmed disconnected`() {
    var ran = false
    val offline = FakeNetworkStateManager(NetworkState.Disconnected)
      .failIfNetworkConfirmedDisconnectedElse { ran = true; Result.success(1) }
    assertSame(NoNetworkException, offline.exceptionOrNull())
    assertSame(NoNetworkException, NetworkState.Disconnected.failIfNetworkConfirmedDisconnectedElse { ran = true; Result.success(1) }.exceptionOrNull())
    // ran stays false, which shows that both the manager form and the state form skip the block
    // when the state is Disconnected.
    assertEquals(false, ran)

    // Unknown is not a confirmed disconnect, so the block runs and its own Result comes back.
    assertEquals(Result.success(2), FakeNetworkStateManager(NetworkState.Unknown).failIfNetworkConfirmedDisconnectedElse { Result.success(2) })
    assertEquals(Result.success(3), NetworkState.Connected.failIfNetworkConfirmedDisconnectedElse { Result.success(3) })
  }
}
