// Stand-in for the parts of joda-time's PeriodFormatterBuilder (org.joda.time.format) that
// app.bus.android.Helpers.getPeriodFormatter reaches into and joda keeps private: the element pairs,
// the not-printer/not-parser flags, the field formatters with their prefix and suffix, and the
// builder's append0, appendField, clearPrefix, createComposite and toFormatter. Each member hands the
// work on to joda-time's own builder and element classes, reached by reflection.
package OooOOoo.OooO0O0.OooO00o.o000000O;

import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;
import org.joda.time.format.PeriodParser;
import org.joda.time.format.PeriodPrinter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Oooo0 {
    static final String BUILDER = "org.joda.time.format.PeriodFormatterBuilder";

    /** joda's builder, which makes the field formatters. */
    private final PeriodFormatterBuilder fields = new PeriodFormatterBuilder();

    /** iElementPairs: a printer and then a parser for each element. */
    public List<Object> OooO0o = new ArrayList<>();
    /** iNotPrinter: an element without printer was added. */
    public boolean OooO0oO;
    /** iNotParser: an element without parser was added. */
    public boolean OooO0oo;
    /** iFieldFormatters, by field type. */
    public OooO0OO[] OooO_3 = new OooO0OO[0];

    /** clearPrefix(): fails if a prefix waits for its field. */
    public void OooO0Oo() {
        call(PeriodFormatterBuilder.class, fields, "clearPrefix", new Class<?>[0]);
    }

    /** append0(printer, parser). */
    public void OooO00o(Object printer, Object parser) {
        OooO0o.add(printer);
        OooO0o.add(parser);
        OooO0oO |= printer == null;
        OooO0oo |= parser == null;
    }

    /** appendField(type): 0 years ... 3 days, 4 hours, 5 minutes, 6 seconds ... 9 seconds with optional millis. */
    public void OooO0O0(int type) {
        call(PeriodFormatterBuilder.class, fields, "appendField", new Class<?>[] {int.class}, type);
        Object field = lastField();
        OooO00o(field, field);
    }

    /** appendSuffix(text) on the last field. */
    public void OooO0OO(String text) {
        fields.appendSuffix(text);
        Object field = lastField();
        OooO0o.set(OooO0o.size() - 2, field);
        OooO0o.set(OooO0o.size() - 1, field);
    }

    /** Refreshes OooO_3 from joda's builder and returns the field formatter it made last. */
    private Object lastField() {
        List<?> pairs = (List<?>) get(fields, "iElementPairs");
        Object[] formatters = (Object[]) get(fields, "iFieldFormatters");
        OooO_3 = new OooO0OO[formatters.length];
        for (int i = 0; i < formatters.length; i++) {
            OooO_3[i] = formatters[i] == null ? null : new OooO0OO(formatters[i]);
        }
        return pairs.get(pairs.size() - 1);
    }

    /** createComposite(elementPairs): one printer and one parser for all the elements. */
    public static Object[] OooO0o0(List<?> elementPairs) {
        return (Object[]) call(PeriodFormatterBuilder.class, null, "createComposite",
                new Class<?>[] {List.class}, unwrap(elementPairs));
    }

    /** toFormatter(elementPairs, notPrinter, notParser). */
    public static PeriodFormatter OooO0o(List<?> elementPairs, boolean notPrinter, boolean notParser) {
        return (PeriodFormatter) call(PeriodFormatterBuilder.class, null, "toFormatter",
                new Class<?>[] {List.class, boolean.class, boolean.class}, unwrap(elementPairs), notPrinter, notParser);
    }

    /** Literal: prints and parses a fixed text. */
    public static class OooO {
        /** Literal.EMPTY. */
        public static final OooO OooO00o = new OooO(get(null, BUILDER + "$Literal", "EMPTY"));

        final Object real;

        public OooO(String text) {
            this(make("$Literal", new Class<?>[] {String.class}, text));
        }

        private OooO(Object real) {
            this.real = real;
        }
    }

    /** Separator: text between the fields before it and those after it. */
    public static class OooOO0O_2 {
        final Object real;

        public OooOO0O_2(String text, String finalText, String[] variants, Object beforePrinter,
                         Object beforeParser, boolean useBefore, boolean useAfter) {
            real = make("$Separator", new Class<?>[] {String.class, String.class, String[].class,
                            PeriodPrinter.class, PeriodParser.class, boolean.class, boolean.class},
                    text, finalText, variants, unwrap(beforePrinter), unwrap(beforeParser), useBefore, useAfter);
        }
    }

    /** FieldFormatter: its prefix (OooO0oO) and suffix (OooO0oo). */
    public static class OooO0OO {
        public OooOO0 OooO0oO;
        public OooOO0 OooO0oo;

        OooO0OO(Object real) {
            OooO0oO = OooOO0.of(get(real, "iPrefix"));
            OooO0oo = OooOO0.of(get(real, "iSuffix"));
        }
    }

    /** PeriodFieldAffix. */
    public static class OooOO0 {
        final Object real;

        OooOO0(Object real) {
            this.real = real;
        }

        static OooOO0 of(Object real) {
            return real == null ? null : new OooOO0(real);
        }

        /** finish(others): learns the other fields' affixes, which parsing must not take for this one. */
        public void OooO0O0(Set<OooOO0> others) {
            Set<Object> reals = new HashSet<>();
            for (OooOO0 other : others) {
                reals.add(other == null ? null : other.real);
            }
            call(forName(BUILDER + "$PeriodFieldAffix"), real, "finish", new Class<?>[] {Set.class}, reals);
        }
    }

    static Object unwrap(Object element) {
        if (element instanceof OooO) {
            return ((OooO) element).real;
        }
        return element instanceof OooOO0O_2 ? ((OooOO0O_2) element).real : element;
    }

    static List<Object> unwrap(List<?> elements) {
        List<Object> reals = new ArrayList<>();
        for (Object element : elements) {
            reals.add(unwrap(element));
        }
        return reals;
    }

    static Class<?> forName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object make(String nested, Class<?>[] types, Object... args) {
        try {
            Constructor<?> constructor = forName(BUILDER + nested).getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object call(Class<?> type, Object target, String name, Class<?>[] types, Object... args) {
        try {
            Method method = type.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Object target, String name) {
        return get(target, target.getClass().getName(), name);
    }

    static Object get(Object target, String className, String name) {
        try {
            Field field = forName(className).getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static RuntimeException rethrow(InvocationTargetException e) {
        return e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                : new IllegalStateException(e.getCause());
    }
}
