/*
 * Runs three managers built on one fake dispatcher, which answers each call by the id stored in
 * the call array and records every id it is asked for. Each manager is read for its ready flag,
 * ecpm infos, load info and cache list, then destroyed. The recorded ids must match the order
 * those members were read, one call each.
 */
package com.bytedance.sdk.openadsdk.mediation.manager.zw.zw.zw

import android.util.SparseArray
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.function.Function

@RunWith(RobolectricTestRunner::class)
class ManagerAdaptersTest {
    /**
     * Keys 272001 to 272003 come back as sdkName, slotId and ecpm, as the assertion on showEcpm
     * checks.
     */
    private fun ecpm(network: String, ecpm: String) =
        SparseArray<Any>().apply { put(272001, network); put(272002, "slot-7"); put(272003, ecpm) }

    @Test
    fun managersTurnDispatcherRepliesIntoFlagsInfosAndLists() {
        val asked = mutableListOf<Int>()
        val dispatcher = Function<SparseArray<Any>, Any?> { call ->
            val id = call[-99999987] as Int
            asked += id
            when (id) {
                270001 -> true
                270003 -> listOf(ecpm("pangle", "12.5"), ecpm("gdt", "8"))
                270004, 270006 -> ecpm("pangle", "12.5")
                270002 -> listOf(ecpm("pangle", "12.5"))
                else -> null // 270005 (cache list) and 270007 (destroy)
            }
        }
        val managers: List<MediationBaseManager> = listOf(c(dispatcher), s(dispatcher), u(dispatcher))
        for (manager in managers) {
            // The list is cleared for each manager, so each one's call order is checked on its
            // own.
            asked.clear()
            assertTrue(manager.isReady)
            val shown = manager.showEcpm
            assertEquals(listOf("pangle", "slot-7", "12.5"), listOf(shown.sdkName, shown.slotId, shown.ecpm))
            assertEquals("pangle", manager.bestEcpm.sdkName)
            assertEquals(listOf("pangle", "gdt"), manager.multiBiddingEcpm.map { it.sdkName })
            assertEquals(1, manager.adLoadInfo.filterIsInstance<wc>().size)
            // A null reply comes back as an empty list, not null.
            assertEquals(emptyList<Any>(), manager.cacheList)
            manager.destroy()
            assertEquals(listOf(270001, 270006, 270004, 270003, 270002, 270005, 270007), asked)
        }
    }
}
