package com.solvetix.bendizhun.view.fragment

import backend.BackendServer
import app.weather.core.network.client.ApiClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Paths
import java.time.Clock
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class ScratchWeatherTest {
    class MyClock(var now: Instant) : Clock() {
        override fun getZone(): ZoneId = ZoneId.systemDefault()
        override fun withZone(zone: ZoneId?): Clock = this
        override fun instant(): Instant = now
    }

    @Test
    fun scan() {
        val zone = ZoneId.systemDefault()
        val clock = MyClock(LocalDateTime.of(2026, 12, 16, 9, 30).atZone(zone).toInstant())
        val server = BackendServer.start(0, Paths.get("stubs", "backend"), clock)
        ApiClient.init(RuntimeEnvironment.getApplication(), server.url())
        val ids = java.io.File("stubs/backend/cities.csv").readLines().drop(1).map { it.split(",")[0] }
        for (d in 14..14) {
            clock.now = LocalDateTime.of(2026, 12, 1, 9, 30).plusDays(d.toLong()).atZone(zone).toInstant()
            for (id in ids) {
                val b = ApiClient.instance.apiService.getWeather(mapOf("cityId" to id)).blockingFirst().data
                if (b.day.alarm.size == 1) println("SCAN ${b.day.date} $id ${b.city} ${b.day.alarm.map { it.alarmTitle }} aqi=${b.day.aqi.air}")
            }
        }
        server.stop()
    }
}
