@file:JvmName("SegmentDefaults")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.runtime.Composer

/**
 * The arrangement of a segmented row (ContentLambda2): the buttons side by side, each border
 * laid over its neighbour's. Its Java caller passes the changed bits and default mask first.
 */
@Suppress("UNUSED_PARAMETER")
fun rowArrangement(changed: Int, defaults: Int, composer: Composer): Arrangement.Horizontal =
    Arrangement.spacedBy(-SegmentedButtonDefaults.BorderWidth)
