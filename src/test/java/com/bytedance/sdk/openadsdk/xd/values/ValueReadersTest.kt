/*
 * Checks the readers over SparseArray-backed values and ValueSetCompat's version-dependent
 * wrapping. SdkVersion is a shared singleton. The test changes its version to reach each branch
 * and restores the value read at construction after every test.
 */
package com.bytedance.sdk.openadsdk.xd.values

import android.util.SparseArray
import com.bykv.vk.openvk.api.proto.ValueSet
import com.bytedance.sdk.openadsdk.bridge.compat.function.FunctionWrapper
import com.bytedance.sdk.openadsdk.xd.values.config.ConfigReader
import com.bytedance.sdk.openadsdk.xd.values.config.ExtraInfoReader
import com.bytedance.sdk.openadsdk.xd.values.config.RangeConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import plugin.core.SdkVersion
import plugin.core.api.proto.value.builder.ValueSetBuilder
import java.util.function.Function
import java.util.function.Supplier

@RunWith(RobolectricTestRunner::class)
class ValueReadersTest {
    /**
     * This is read when the test instance is built, before any test sets a version.
     */
    private val version = SdkVersion.get().version

    @After
    fun restoreVersion() {
        SdkVersion.get().version = version
    }

    @Test
    fun extraInfoReaderReadsItsArrayAndNestedSets() {
        val settings = SparseArray<Any>().apply { put(262105, "5001") }
        val info = ExtraInfoReader(SparseArray<Any>().apply {
            put(261001, "Pixel"); put(261006, 35); put(261007, true); put(261012, settings)
        })
        // The nested array under 261012 is read through settings, whose appId comes from 262105.
        assertEquals(listOf("Pixel", 35, true), listOf(info.brand, info.versionCode, info.isNetworkAvailable))
        assertEquals("5001", info.settings.appId)
        // No key was put for subInfo, so it reads as null.
        assertNull(info.subInfo)

        // a nested config set through the builder reads back
        val range = RangeConfig.RangeConfigBuilder().setMinValue(1.0).setMaxValue(9.0).build()
        val nested = ConfigReader.ConfigBuilder().setNestedConfig(range).build().nestedConfig
        assertEquals(1.0 to 9.0, nested.minValue to nested.maxValue)
    }

    @Test
    fun valueSetCompatWrapsOnlyForItsVersionRanges() {
        // Both ends of the range are inclusive: 6802 and 7000 fall outside it, while 6803 and 6999
        // fall inside.
        assertEquals(listOf(false, true, true, false), listOf(6802, 6803, 6999, 7000).map(ValueSetCompat::isVersion6803To6999))
        assertEquals(listOf(false, true), listOf(6999, 7000).map(ValueSetCompat::isVersionAtLeast7000))
        val supplier = Supplier { "v" }
        val function = Function<Any?, Any?> { it }
        val array = SparseArray<Any>().apply { put(7, SparseArray<Any>().apply { put(1, 42) }) }

        // At 7000 each wrap call here returns its own argument, and a nested plain array is read
        // directly.
        SdkVersion.get().version = 7000
        assertSame(supplier, ValueSetCompat.wrapSupplier(supplier))
        assertSame(array, ValueSetCompat.wrapSparseArray(array))
        assertSame(function, ValueSetCompat.wrapFunction(function))
        val plain = valueSetOf(array)
        assertEquals(42, ValueSetCompat.wrapNestedValueSet(7, plain).intValue(1))

        // At 6850 the supplier becomes a ValueGetter that yields its value, the array becomes a
        // ValueSet over the same array, and the function becomes a FunctionWrapper.
        SdkVersion.get().version = 6850
        assertEquals("v", (ValueSetCompat.wrapSupplier(supplier) as ValueSet.ValueGetter<*>).get())
        val wrapped = ValueSetCompat.wrapSparseArray(array) as ValueSet
        assertSame(array, wrapped.sparseArray())
        assertTrue(ValueSetCompat.wrapFunction(function) is FunctionWrapper)
        // For this range the nested entry is stored already wrapped, and wrapNestedValueSet still
        // reads 42 from key 1 through it.
        val older = valueSetOf(SparseArray<Any>().apply { put(7, ValueSetCompat.wrapSparseArray(array[7] as SparseArray<Any>)) })
        assertEquals(42, ValueSetCompat.wrapNestedValueSet(7, older).intValue(1))

        // At 6950, still inside the range, the function comes back unwrapped, so function wrapping
        // does not follow the range check alone.
        SdkVersion.get().version = 6950
        assertSame(function, ValueSetCompat.wrapFunction(function))
    }

    private fun valueSetOf(array: SparseArray<Any>) =
        ValueSetBuilder(array).build()
}
