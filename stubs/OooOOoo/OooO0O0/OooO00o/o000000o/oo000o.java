// Stand-in for joda-time's DateTimeZoneBuilder.PrecalculatedZone (org.joda.time.tz), whose readFrom
// joda keeps package-private: OooOo00 reads a precalculated zone after its encoding byte, handing the
// work on to joda-time's own method.
package OooOOoo.OooO0O0.OooO00o.o000000o;

import org.joda.time.DateTimeZone;

import java.io.DataInput;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class oo000o {

    public static DateTimeZone OooOo00(DataInput in, String id) throws IOException {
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
