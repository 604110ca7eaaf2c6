// Stand-in for joda-time's DateTimeZoneBuilder.PrecalculatedZone.readFrom, which joda keeps
// package-private in a private class: it reads a precalculated zone after its encoding byte, handing
// the work on to joda-time's own method, reached by reflection.
package org.joda.time.tz;

import org.joda.time.DateTimeZone;

import java.io.DataInput;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrecalculatedZoneReader {

    public static DateTimeZone readFrom(DataInput in, String id) throws IOException {
        try {
            Method readFrom = Class.forName("org.joda.time.tz.DateTimeZoneBuilder$PrecalculatedZone")
                    .getDeclaredMethod("readFrom", DataInput.class, String.class);
            readFrom.setAccessible(true);
            return (DateTimeZone) readFrom.invoke(null, in, id);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
