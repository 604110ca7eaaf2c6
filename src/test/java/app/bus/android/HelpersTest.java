/*
 * Checks a set of static helpers: a logger bridge onto Android log priorities, overflow-checked
 * arithmetic and field range checks, dp conversion and preference reads, binary readers for
 * durations and time zones, and an ISO period formatter. Each test feeds boundary inputs and
 * compares the result with a value the test writes out or takes from the Joda-Time library the
 * helpers wrap. Robolectric supplies the Android log, display density and shared preferences the
 * helpers reach.
 */
package app.bus.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.logging.Level;

import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.Period;
import org.joda.time.format.ISOPeriodFormat;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.tz.DateTimeZoneBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Keeps only the low byte of each value, so tests can write unsigned bytes such as 0xC0
     * without casts.
     */
    private static DataInputStream bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return new DataInputStream(new ByteArrayInputStream(data));
    }

    @Test
    public void componentFactoryFindsAndroidComponentsWhoseLoggerMapsLevels() {
        ComponentFactory components = ComponentFactory.androidComponents;
        assertTrue(components instanceof AndroidComponentsImpl);
        // Eight levels are logged but only seven log items are expected: OFF must produce no
        // Android log entry.
        Level[] levels = {Level.FINEST, Level.FINER, Level.FINE, Level.CONFIG, Level.INFO, Level.WARNING, Level.SEVERE, Level.OFF};
        for (Level level : levels) {
            components.logger.log(level, level.getName());
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EventBus");
        // FINEST and FINER both map to VERBOSE, FINE and CONFIG to DEBUG, then INFO, WARNING and
        // SEVERE map one for one to INFO, WARN and ERROR.
        int[] expected = {Log.VERBOSE, Log.VERBOSE, Log.DEBUG, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};
        assertEquals(expected.length, logs.size());
        for (int i = 0; i < expected.length; i++) {
            // The level name is the failure message, so a wrong mapping names the level at fault.
            assertEquals(levels[i].getName(), expected[i], logs.get(i).type);
        }
    }

    @Test
    public void exactArithmeticAndRangeChecksThrowPastTheirBounds() {
        // Each call lands exactly on a bound, which must still be allowed; the runnables below go
        // one step past.
        assertEquals(Long.MAX_VALUE, Helpers.addExact(Long.MAX_VALUE - 1, 1));
        assertEquals(Long.MIN_VALUE, Helpers.subtractExact(Long.MIN_VALUE + 1, 1));
        assertEquals(Integer.MIN_VALUE, Helpers.toIntExact(Integer.MIN_VALUE));
        // The upper bound is inclusive, so month 12 passes while 13 below throws
        // IllegalFieldValueException.
        Helpers.checkRange(DateTimeFieldType.monthOfYear(), 12, 1, 12);
        Runnable[] overflows = {
            () -> Helpers.addExact(Long.MAX_VALUE, 1),
            () -> Helpers.subtractExact(Long.MIN_VALUE, 1),
            () -> Helpers.toIntExact(Integer.MAX_VALUE + 1L),
            () -> Helpers.checkRange(DateTimeFieldType.monthOfYear(), 13, 1, 12),
        };
        for (Runnable overflow : overflows) {
            try {
                overflow.run();
                // fail() throws AssertionError, which the catch does not take, so any call that
                // returns normally fails the test.
                fail();
            } catch (ArithmeticException | IllegalFieldValueException expected) {
            }
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpAndPreferences() {
        // At xhdpi the density is 2, so 1.3 dp is 2.6 px; the expected 3 shows the result is
        // rounded, not truncated to 2.
        assertEquals(3, Helpers.dpToPx(1.3f));
        Context context = RuntimeEnvironment.getApplication();
        // Written straight into the "wsj_shared" file, so getPreference must read from that file.
        context.getSharedPreferences("wsj_shared", Context.MODE_PRIVATE).edit().putString("s", "text").commit();
        assertEquals("text", Helpers.getPreference(context, "s", ""));
        // A key that was never stored returns the given default, here a Long.
        assertEquals(2L, Helpers.getPreference(context, "missing", 2L));
    }

    @Test
    public void readsDurationsAndZones() throws IOException {
        // Four inputs of one, four, five and nine bytes, each paired with the millisecond duration
        // the reader must return.
        assertEquals(3600000L, Helpers.readDuration(bytes(0x02)));
        assertEquals(90 * 60000L, Helpers.readDuration(bytes(0x40, 0, 0, 90)));
        assertEquals(3661000L, Helpers.readDuration(bytes(0x80, 0, 0, 0x0E, 0x4D)));
        assertEquals(123L, Helpers.readDuration(bytes(0xC0, 0, 0, 0, 0, 0, 0, 0, 123)));

        // The zone read with id Test/Fixed must report an offset of eight hours, 28,800,000 ms, at
        // instant zero.
        DateTimeZone fixed = Helpers.readZone(bytes('F', 0, 3, 'C', 'S', 'T', 0x10, 0x10), "Test/Fixed");
        assertEquals(8 * 3600000, fixed.getOffset(0));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The input comes from the library's own writer, so readZone is checked against the format
        // DateTimeZoneBuilder emits rather than against hand-written bytes.
        new DateTimeZoneBuilder()
                .addCutover(-2147483648, 'w', 1, 1, 0, false, 0)
                .setStandardOffset(3600000)
                .addRecurringSavings("S", 3600000, 1970, Integer.MAX_VALUE, 'u', 3, -1, 7, false, 3600000)
                .addRecurringSavings("W", 0, 1970, Integer.MAX_VALUE, 'u', 10, -1, 7, false, 3600000)
                .writeTo("Test/Summer", (java.io.DataOutput) new DataOutputStream(out));
        DateTimeZone zone = Helpers.readZone(new DataInputStream(new ByteArrayInputStream(out.toByteArray())), "Test/Summer");
        // The recurring summer saving adds one hour to the one-hour standard offset, so an instant
        // in July reads back as two hours.
        assertEquals(7200000, zone.getOffset(new org.joda.time.DateTime(2020, 7, 1, 0, 0, DateTimeZone.UTC).getMillis()));
        try {
            // An input the reader cannot parse must raise IOException rather than return a zone.
            Helpers.readZone(bytes('X'), "bad");
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void periodFormatterWorksAsIsoStandard() {
        PeriodFormatter formatter = Helpers.getPeriodFormatter();
        PeriodFormatter iso = ISOPeriodFormat.standard();
        // For these periods the helper must print exactly what ISOPeriodFormat.standard() prints.
        for (Period period : new Period[] {Period.ZERO, Period.minutes(5), Period.months(5)}) {
            assertEquals(iso.print(period), formatter.print(period));
        }
        // All eight fields at once: weeks print with W, and 7 s plus 500 ms print as 7.500S.
        assertEquals("P1Y2M3W4DT5H6M7.500S", formatter.print(new Period(1, 2, 3, 4, 5, 6, 7, 500)));
        assertEquals(Period.minutes(5), formatter.parsePeriod("PT5M"));
        // M before T means months and after T would mean minutes, so this parses to 5 months, 2
        // days, 3 hours and 1 second with every other field zero.
        assertEquals(new Period(0, 5, 0, 2, 3, 0, 1, 0), formatter.parsePeriod("P5M2DT3H1S"));
    }
}
