/*
 * Static helpers for the package: overflow-checked long arithmetic, bitmap scaling, dp conversion,
 * shared-preference reads, decoding of time zones and compact durations from a DataInput, a lazily
 * built period formatter, and inclusive range checks. ComponentFactory calls
 * isAndroidMainLooperAvailable from its static initializer, and readZone calls readDuration for
 * fixed offsets. Apart from the cached formatter, no method keeps state between calls.
 */
package app.bus.android;

import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeField;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilderBridge;
import org.joda.time.format.PeriodFormatterBuilderBridge.AffixBridge;
import org.joda.time.format.PeriodFormatterBuilderBridge.FieldFormatterBridge;
import org.joda.time.format.PeriodFormatterBuilderBridge.LiteralBridge;
import org.joda.time.format.PeriodFormatterBuilderBridge.SeparatorBridge;
import org.joda.time.format.PeriodParser;
import org.joda.time.format.PeriodPrinter;
import org.joda.time.tz.CachedDateTimeZone;
import org.joda.time.tz.FixedDateTimeZone;
import org.joda.time.tz.PrecalculatedZoneReader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import java.io.DataInput;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;

public class Helpers {
    public static boolean androidAvailable;
    public static Method mainLooperMethod;
    public static boolean enabled;
    /**
     * Filled on the first call to getPeriodFormatter and returned by every later call.
     */
    public static PeriodFormatter periodFormatter;

    /**
     * Overflow happens only when x and y differ in sign and the result's sign differs from x's:
     * Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE, both XOR tests are negative, and it throws.
     */
    public static long subtractExact(long x, long y) {
        long result = x - y;
        if (((x ^ result) < 0) && ((x ^ y) < 0)) {
            throw new ArithmeticException("The calculation caused an overflow: " + x + " - " + y);
        }
        return result;
    }

    /**
     * scaleX and scaleY are target sizes in pixels, not factors: a 200-pixel-wide source with
     * scaleX 100 gets a width factor of 0.5. The resource must be a BitmapDrawable or the cast
     * throws ClassCastException.
     */
    public static Bitmap loadScaledBitmap(Context context, int resId, float scaleX, float scaleY) {
        BitmapDrawable icon = (BitmapDrawable) context.getResources().getDrawable(resId);
        Matrix matrix = new Matrix();
        Bitmap srcBitmap = icon.getBitmap();
        float scaleWidth = scaleX / srcBitmap.getWidth();
        float scaleHeight = scaleY / srcBitmap.getHeight();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5. Uses the system display metrics, not a Context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean equalsSafe(Object a, Object b) {
        // The same reference, including both null, is equal; exactly one null is unequal;
        // otherwise a.equals(b) decides.
        return a == b ? true : (a == null || b == null) ? false : a.equals(b);
    }

    /**
     * Picks the typed getter from the default's runtime class, so defaultValue must not be null,
     * and any type besides String, Integer, Boolean, Float or Long yields null. Going through the
     * application context means every caller reads the same private file.
     */
    public static Object getPreference(Context context, String key, Object defaultValue) {
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences("wsj_shared", Context.MODE_PRIVATE);
        if ("String".equals(type))
            return preferences.getString(key, (String) defaultValue);
        if ("Integer".equals(type))
            return preferences.getInt(key, (int) defaultValue);
        if ("Boolean".equals(type))
            return preferences.getBoolean(key, (boolean) defaultValue);
        if ("Float".equals(type))
            return preferences.getFloat(key, (float) defaultValue);
        if ("Long".equals(type))
            return preferences.getLong(key, (long) defaultValue);
        return null;
    }

    /**
     * Reads one tag byte, then the body: 67 reads a precalculated zone and wraps it in a cache, 80
     * reads one without the cache, 70 builds a fixed zone from a name key and two durations cast
     * to int offsets, and any other tag throws IOException.
     */
    public static DateTimeZone readZone(DataInput input, String id) throws IOException {
        DateTimeZone zone;
        switch (input.readUnsignedByte()) {
            default:
                throw new IOException("Invalid encoding");
            case 67:
                zone = CachedDateTimeZone.forZone(PrecalculatedZoneReader.readFrom(input, id));
                break;
            case 70:
                zone = new FixedDateTimeZone(id, input.readUTF(), (int) readDuration(input),
                        (int) readDuration(input));
                // Returning the UTC singleton keeps identity checks against DateTimeZone.UTC true
                // for a decoded zone equal to it.
                if (zone.equals(DateTimeZone.UTC))
                    zone = DateTimeZone.UTC;
                break;
            case 80:
                zone = PrecalculatedZoneReader.readFrom(input, id);
        }
        return zone;
    }

    /**
     * Reflection lets this run where android.os is absent; the result is true only when
     * getMainLooper returns a non-null looper, and the caught lookup or invocation failures give
     * false.
     */
    public static boolean isAndroidMainLooperAvailable() {
        boolean androidAvailable = false;
        Class clazz = null;
        try {
            clazz = Class.forName("android.os.Looper");
            Method mainLooperMethod = clazz.getDeclaredMethod("getMainLooper");
            Object looper = mainLooperMethod.invoke(null);
            androidAvailable = looper != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException e) {
            androidAvailable = false;
        }
        return androidAvailable;
    }

    // The top two bits of the first byte select the unit: half hours, minutes, seconds, or a full long.
    public static long readDuration(DataInput input) throws IOException {
        long amount;
        int value = input.readUnsignedByte();
        long multiplier;
        switch (value >> 6) {
            case 1:
                multiplier = DateTimeConstants.MILLIS_PER_MINUTE;
                // Top bits 01: the six low bits become sign-extended bits 29..24 and three more
                // bytes follow, a signed 30-bit minute count taken from four bytes.
                int high = value << 26 >> 2 | input.readUnsignedByte() << 16 | input.readUnsignedByte() << 8;
                amount = input.readUnsignedByte() | high;
                break;
            case 2:
                // Top bits 10: the six low bits become sign-extended bits 37..32, with four more
                // bytes below them, a seconds count taken from five bytes.
                amount = (long) value << 58 >> 26 | input.readUnsignedByte() << 24 |
                        input.readUnsignedByte() << 16 | input.readUnsignedByte() << 8 |
                        input.readUnsignedByte();
                multiplier = DateTimeConstants.MILLIS_PER_SECOND;
                break;
            case 3:
                // Top bits 11: the next eight bytes are the milliseconds themselves, so no
                // multiplier applies.
                return input.readLong();
            default:
                multiplier = 1800000L;
                // Top bits 00: the shift pair sign-extends the six low bits into a half-hour count
                // from -32 to 31; a first byte of 2 gives 2 × 1,800,000 = 3,600,000 ms.
                amount = value << 26 >> 26;
        }
        return amount * multiplier;
    }

    /**
     * Overflow happens only when x and y share a sign and the result's sign differs:
     * Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and throws.
     */
    public static long addExact(long x, long y) {
        long result = x + y;
        if (((x ^ result) < 0) && ((x ^ y) >= 0))
            throw new ArithmeticException("The calculation caused an overflow: " + x + " + " + y);
        return result;
    }

    public static int toIntExact(long value) {
        // Both int limits are allowed: 2147483647L passes, 2147483648L throws.
        if (Integer.MIN_VALUE > value || value > Integer.MAX_VALUE)
            throw new ArithmeticException("Value cannot fit in an int: " + value);
        return (int) value;
    }

    // Builds the P..Y..M..W..D T..H..M..S period formatter once and caches it.
    public static PeriodFormatter getPeriodFormatter() {
        if (periodFormatter == null) {
            PeriodFormatterBuilderBridge builder = new PeriodFormatterBuilderBridge();
            builder.clearPrefix();
            LiteralBridge prefix = new LiteralBridge("P");
            // The same literal is passed as both printer and parser, so P is printed and parsed at
            // the start.
            builder.append0(prefix, prefix);
            builder.appendField(0);
            builder.appendSuffix("Y");
            builder.appendField(1);
            builder.appendSuffix("M");
            builder.appendField(2);
            builder.appendSuffix("W");
            builder.appendField(3);
            builder.appendSuffix("D");
            builder.clearPrefix();
            List elementPairs = builder.elementPairs;

            // Folds everything after the last separator into one composite printer and parser and
            // wraps it in a T separator, placing T between the date fields above and the time
            // fields appended next.
            if (elementPairs.size() != 0) {
                SeparatorBridge separator = null;
                for (int i = elementPairs.size(); --i >= 0; i--) {
                    if (elementPairs.get(i) instanceof SeparatorBridge) {
                        separator = (SeparatorBridge) elementPairs.get(i);
                        elementPairs = elementPairs.subList(i + 1, elementPairs.size());
                        break;
                    }
                }
                // A separator with no elements after it would sit next to the new one, so this
                // case is rejected.
                if (separator != null && elementPairs.size() == 0) {
                    throw new IllegalStateException("Cannot have two adjacent separators");
                }

                Object[] result = PeriodFormatterBuilderBridge.createComposite(elementPairs);
                elementPairs.clear();
                PeriodPrinter periodPrinter = (PeriodPrinter) result[0];
                PeriodParser periodParser = (PeriodParser) result[1];
                separator = new SeparatorBridge("T", "T", null, periodPrinter, periodParser, false, true);

                // Added twice to fill both the printer and the parser slot, matching the pair
                // append0 takes.
                elementPairs.add(separator);
                elementPairs.add(separator);
            } else {
                // With no earlier elements, the T separator wraps an empty literal instead.
                LiteralBridge literal = LiteralBridge.EMPTY;
                SeparatorBridge separator = new SeparatorBridge("T", "T", null, literal, literal, false, true);
                builder.append0(separator, separator);
            }
            builder.appendField(4);
            builder.appendSuffix("H");
            builder.appendField(5);
            builder.appendSuffix("M");
            builder.appendField(9);
            builder.appendSuffix("S");

            PeriodFormatter formatter = PeriodFormatterBuilderBridge.toFormatter(builder.elementPairs, builder.notPrinter, builder.notParser);
            // Each field's prefix and suffix receive the prefixes and suffixes of every other
            // field.
            for (FieldFormatterBridge field : builder.fieldFormatters) {
                // Null slots are skipped both as targets and as sources of affixes.
                if (field != null) {

                    FieldFormatterBridge[] all = builder.fieldFormatters;
                    HashSet<AffixBridge> suffixes = new HashSet<>();
                    HashSet<AffixBridge> prefixes = new HashSet<>();

                    for (FieldFormatterBridge other : all) {
                        if (other != null && !field.equals(other)) {
                            prefixes.add(other.prefix);
                            suffixes.add(other.suffix);
                        }
                    }

                    if (field.prefix != null) {
                        field.prefix.finish(prefixes);
                    }
                    if (field.suffix != null) {
                        field.suffix.finish(suffixes);
                    }
                }
            }

            builder.fieldFormatters = builder.fieldFormatters.clone();
            periodFormatter = formatter;
        }
        return periodFormatter;
    }

    /**
     * Bounds are inclusive: with min 1 and max 12, 12 passes and 13 throws
     * IllegalFieldValueException naming fieldType.
     */
    public static void checkRange(DateTimeFieldType fieldType, int value, int min, int max) {
        if ((value < min || value > max)) {
            throw new IllegalFieldValueException(fieldType, value, min, max);
        }
    }

    /**
     * The same inclusive check as checkRange, with the type taken from the field.
     */
    public static void checkFieldRange(DateTimeField field, int value, int min, int max) {
        if ((value < min || value > max)) {
            throw new IllegalFieldValueException(field.getType(), value, min, max);
        }
    }
}
