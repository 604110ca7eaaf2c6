package app.bus.android;

import OooOOoo.OooO0O0.OooO00o.o000000O.Oooo0;
import OooOOoo.OooO0O0.OooO00o.o000000o.oo000o;

import org.joda.time.DateTimeField;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodParser;
import org.joda.time.format.PeriodPrinter;
import org.joda.time.tz.CachedDateTimeZone;
import org.joda.time.tz.FixedDateTimeZone;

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
    public static PeriodFormatter periodFormatter;

    /**
     * Overflow only happens when x and y differ in sign and the result's sign differs from x, e.g.
     * Long.MIN_VALUE - 1.
     */
    public static long subtractExact(long x, long y) {
        long result = x - y;
        if (((x ^ result) < 0) && ((x ^ y) < 0)) {
            throw new ArithmeticException("The calculation caused an overflow: " + x + " - " + y);
        }
        return result;
    }

    public static Bitmap loadScaledBitmap(Context context, int resId, float scaleX, float scaleY) {
        BitmapDrawable icon = (BitmapDrawable) context.getResources().getDrawable(resId);
        Matrix matrix = new Matrix();
        Bitmap srcBitmap = icon.getBitmap();
        float scaleWidth = scaleX / srcBitmap.getWidth();
        float scaleHeight = scaleY / srcBitmap.getHeight();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap destBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        return destBitmap;
    }

    /**
     * Adding 0.5 rounds non-negative values to nearest: density 2.0 and 1.3 dp gives 3.1, cast to
     * 3. Uses the system display density, not a context's.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Two nulls count as equal; exactly one null is never equal.
     */
    public static boolean equalsSafe(Object p0, Object p1) {
        return p0 == p1 ? true : (p0 == null || p1 == null) ? false : p0.equals(p1);
    }

    /**
     * The return type follows the default's class. A null default throws, an unsupported type
     * returns null, and a stored value of another type throws ClassCastException.
     */
    public static Object getPreference(Context context, String key, Object mDefault) {
        String type = mDefault.getClass().getSimpleName();
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences("wsj_shared", Context.MODE_PRIVATE);
        if ("String".equals(type))
            return preferences.getString(key, (String) mDefault);
        if ("Integer".equals(type))
            return preferences.getInt(key, (int) mDefault);
        if ("Boolean".equals(type))
            return preferences.getBoolean(key, (boolean) mDefault);
        if ("Float".equals(type))
            return preferences.getFloat(key, (float) mDefault);
        if ("Long".equals(type))
            return preferences.getLong(key, (long) mDefault);
        return null;
    }

    /**
     * The first byte picks the encoding; any value other than 67, 70 or 80 is rejected.
     */
    public static DateTimeZone readItem(DataInput input, String s) throws IOException {
        DateTimeZone itemBuilder;
        switch (input.readUnsignedByte()) {
            default:
                throw new IOException("Invalid encoding");
            case 67:
                itemBuilder = CachedDateTimeZone.forZone(oo000o.OooOo00(input, s));
                break;
            case 70:
                // Java evaluates arguments left to right, so the string is read before the two
                // durations, matching stream order.
                itemBuilder = new FixedDateTimeZone(s, input.readUTF(), (int) readDuration(input),
                        (int) readDuration(input));
                // Returns the shared instance rather than an equal copy.
                if (itemBuilder.equals(DateTimeZone.UTC))
                    itemBuilder = DateTimeZone.UTC;
                break;
            case 80:
                itemBuilder = oo000o.OooOo00(input, s);
        }
        return itemBuilder;
    }

    /**
     * Looked up by reflection so this loads where android.os.Looper is absent. Returns false when
     * the class or method is missing or no main looper exists.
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
        // Tag 0 uses the low six bits as signed half hours in one byte, e.g. 0x02 gives 3600000
        // and 0x3F gives -1800000.
        switch (value >> 6) {
            case 1:
                multiplier = 60000L;
                // Six signed bits plus three more bytes form a 30-bit minute count, four bytes in
                // all.
                int high = value << 26 >> 2 | input.readUnsignedByte() << 16 | input.readUnsignedByte() << 8;
                amount = input.readUnsignedByte() | high;
                break;
            case 2:
                // Six signed bits plus four more bytes form a 38-bit second count, five bytes in
                // all.
                amount = (long) value << 58 >> 26 | input.readUnsignedByte() << 24 |
                        input.readUnsignedByte() << 16 | input.readUnsignedByte() << 8 |
                        input.readUnsignedByte();
                multiplier = 1000L;
                break;
            case 3:
                // The rest of the first byte is ignored; the next eight bytes are returned
                // unscaled.
                return input.readLong();
            default:
                multiplier = 1800000L;
                amount = value << 26 >> 26;
        }
        return amount * multiplier;
    }

    /**
     * Overflow only happens when x and y share a sign and the result's sign differs, e.g.
     * Long.MAX_VALUE + 1 wraps negative and throws.
     */
    public static long addExact(long x, long y) {
        long result = x + y;
        if (((x ^ result) < 0) && ((x ^ y) >= 0))
            throw new ArithmeticException("The calculation caused an overflow: " + x + " + " + y);
        return result;
    }

    /**
     * Both bounds are inclusive: Integer.MIN_VALUE and Integer.MAX_VALUE pass, one beyond either
     * throws.
     */
    public static int toIntExact(long p0) {
        if (-2147483648L > p0 || p0 > 2147483647L)
            throw new ArithmeticException("Value cannot fit in an int: " + p0);
        return (int) p0;
    }

    /**
     * Same rounding and system density as dpToPx.
     */
    public static int dpToPixel(float mDp) {
        return (int) (mDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    // Builds the P..Y..M..W..D T..H..M..S period formatter once and caches it.
    public static PeriodFormatter getPeriodFormatter() {
        if (periodFormatter == null) {
            Oooo0 builder = new Oooo0();
            builder.OooO0Oo();
            Oooo0.OooO prefix = new Oooo0.OooO("P");
            builder.OooO00o(prefix, prefix);
            builder.OooO0O0(0);
            builder.OooO0OO("Y");
            builder.OooO0O0(1);
            builder.OooO0OO("M");
            builder.OooO0O0(2);
            builder.OooO0OO("W");
            builder.OooO0O0(3);
            builder.OooO0OO("D");
            builder.OooO0Oo();
            List elementPairs = builder.OooO0o;

            // Folds the elements after the last separator into one printer/parser pair, then
            // replaces them with the T separator, added once as printer and once as parser.
            if (elementPairs.size() != 0) {
                Oooo0.OooOO0O_2 separator = null;
                for (int i = elementPairs.size(); --i >= 0; i--) {
                    if (elementPairs.get(i) instanceof Oooo0.OooOO0O_2) {
                        separator = (Oooo0.OooOO0O_2) elementPairs.get(i);
                        elementPairs = elementPairs.subList(i + 1, elementPairs.size());
                        break;
                    }
                }
                // A separator with nothing after it would put T directly after another separator.
                if (separator != null && elementPairs.size() == 0) {
                    throw new IllegalStateException("Cannot have two adjacent separators");
                }

                Object[] result = Oooo0.OooO0o0(elementPairs);
                elementPairs.clear();
                PeriodPrinter periodPrinter = (PeriodPrinter) result[0];
                PeriodParser periodParser = (PeriodParser) result[1];
                separator = new Oooo0.OooOO0O_2("T", "T", null, periodPrinter, periodParser, false, true);

                elementPairs.add(separator);
                elementPairs.add(separator);
            } else {
                // With no date elements, T wraps a shared literal instead.
                Oooo0.OooO literal = Oooo0.OooO.OooO00o;
                Oooo0.OooOO0O_2 separator = new Oooo0.OooOO0O_2("T", "T", null, literal, literal, false, true);
                builder.OooO00o(separator, separator);
            }
            builder.OooO0O0(4);
            builder.OooO0OO("H");
            builder.OooO0O0(5);
            builder.OooO0OO("M");
            builder.OooO0O0(9);
            builder.OooO0OO("S");

            PeriodFormatter formatter = Oooo0.OooO0o(builder.OooO0o, builder.OooO0oO, builder.OooO0oo);
            // Each field's printer and parser receive the printers and parsers of every other
            // field.
            for (Oooo0.OooO0OO field : builder.OooO_3) {
                if (field != null) {

                    Oooo0.OooO0OO[] all = builder.OooO_3;
                    HashSet<Oooo0.OooOO0> parsers = new HashSet<>();
                    HashSet<Oooo0.OooOO0> printers = new HashSet<>();

                    for (Oooo0.OooO0OO oth : all) {
                        if (oth != null && !field.equals(oth)) {
                            printers.add(oth.OooO0oO);
                            parsers.add(oth.OooO0oo);
                        }
                    }

                    if (field.OooO0oO != null) {
                        field.OooO0oO.OooO0O0(printers);
                    }
                    if (field.OooO0oo != null) {
                        field.OooO0oo.OooO0O0(parsers);
                    }
                }
            }

            builder.OooO_3 = (Oooo0.OooO0OO[]) builder.OooO_3.clone();
            periodFormatter = formatter;
        }
        return periodFormatter;
    }

    /**
     * Bounds are inclusive: with min 1 and max 12, 0 and 13 throw, 1 and 12 pass.
     */
    public static void checkRange(DateTimeFieldType dType, int value, int min, int max) {
        if ((value < min || value > max)) {
            throw new IllegalFieldValueException(dType, value, min, max);
        }
    }

    /**
     * Same inclusive check, reporting the field's type.
     */
    public static void checkFieldRange(DateTimeField mField, int value, int min, int max) {
        if ((value < min || value > max)) {
            throw new IllegalFieldValueException(mField.getType(), value, min, max);
        }
    }
}
