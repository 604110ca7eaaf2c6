// Stand-in for the parts of joda-time's PeriodFormatterBuilder that
// app.bus.android.Helpers.getPeriodFormatter reaches into and joda keeps private: the element pairs,
// the not-printer/not-parser flags, the field formatters with their prefix and suffix, and the
// builder's append0, appendField, clearPrefix, createComposite and toFormatter. Each member hands the
// work on to joda-time's own builder and element classes: from joda's own package it uses the
// package-private Literal, Separator and PeriodFieldAffix directly, and reaches the private members
// by reflection.
package org.joda.time.format;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PeriodFormatterBuilderBridge {

    /** joda's builder, which makes the field formatters. */
    private final PeriodFormatterBuilder fields = new PeriodFormatterBuilder();

    /** iElementPairs: a printer and then a parser for each element. */
    public List<Object> elementPairs = new ArrayList<>();
    /** iNotPrinter: an element without printer was added. */
    public boolean notPrinter;
    /** iNotParser: an element without parser was added. */
    public boolean notParser;
    /** iFieldFormatters, by field type. */
    public FieldFormatterBridge[] fieldFormatters = new FieldFormatterBridge[0];

    /** clearPrefix(): fails if a prefix waits for its field. */
    public void clearPrefix() {
        call(fields, "clearPrefix", new Class<?>[0]);
    }

    /** append0(printer, parser). */
    public void append0(Object printer, Object parser) {
        elementPairs.add(printer);
        elementPairs.add(parser);
        notPrinter |= printer == null;
        notParser |= parser == null;
    }

    /** appendField(type): 0 years ... 3 days, 4 hours, 5 minutes, 6 seconds ... 9 seconds with optional millis. */
    public void appendField(int type) {
        call(fields, "appendField", new Class<?>[] {int.class}, type);
        Object field = lastField();
        append0(field, field);
    }

    /** appendSuffix(text) on the last field. */
    public void appendSuffix(String text) {
        fields.appendSuffix(text);
        Object field = lastField();
        elementPairs.set(elementPairs.size() - 2, field);
        elementPairs.set(elementPairs.size() - 1, field);
    }

    /** Refreshes fieldFormatters from joda's builder and returns the field formatter it made last. */
    private Object lastField() {
        List<?> pairs = (List<?>) get(fields, "iElementPairs");
        PeriodFormatterBuilder.FieldFormatter[] formatters =
                (PeriodFormatterBuilder.FieldFormatter[]) get(fields, "iFieldFormatters");
        fieldFormatters = new FieldFormatterBridge[formatters.length];
        for (int i = 0; i < formatters.length; i++) {
            fieldFormatters[i] = formatters[i] == null ? null : new FieldFormatterBridge(formatters[i]);
        }
        return pairs.get(pairs.size() - 1);
    }

    /** createComposite(elementPairs): one printer and one parser for all the elements. */
    public static Object[] createComposite(List<?> elementPairs) {
        return (Object[]) call(null, "createComposite", new Class<?>[] {List.class}, unwrap(elementPairs));
    }

    /** toFormatter(elementPairs, notPrinter, notParser). */
    public static PeriodFormatter toFormatter(List<?> elementPairs, boolean notPrinter, boolean notParser) {
        return (PeriodFormatter) call(null, "toFormatter", new Class<?>[] {List.class, boolean.class, boolean.class},
                unwrap(elementPairs), notPrinter, notParser);
    }

    /** Literal: prints and parses a fixed text. */
    public static class LiteralBridge {
        /** Literal.EMPTY. */
        public static final LiteralBridge EMPTY = new LiteralBridge(PeriodFormatterBuilder.Literal.EMPTY);

        final PeriodFormatterBuilder.Literal real;

        public LiteralBridge(String text) {
            this(new PeriodFormatterBuilder.Literal(text));
        }

        private LiteralBridge(PeriodFormatterBuilder.Literal real) {
            this.real = real;
        }
    }

    /** Separator: text between the fields before it and those after it. */
    public static class SeparatorBridge {
        final PeriodFormatterBuilder.Separator real;

        public SeparatorBridge(String text, String finalText, String[] variants, Object beforePrinter,
                               Object beforeParser, boolean useBefore, boolean useAfter) {
            real = new PeriodFormatterBuilder.Separator(text, finalText, variants,
                    (PeriodPrinter) unwrap(beforePrinter), (PeriodParser) unwrap(beforeParser), useBefore, useAfter);
        }
    }

    /** FieldFormatter: its prefix and suffix. */
    public static class FieldFormatterBridge {
        public AffixBridge prefix;
        public AffixBridge suffix;

        FieldFormatterBridge(PeriodFormatterBuilder.FieldFormatter real) {
            prefix = AffixBridge.of((PeriodFormatterBuilder.PeriodFieldAffix) get(real, "iPrefix"));
            suffix = AffixBridge.of((PeriodFormatterBuilder.PeriodFieldAffix) get(real, "iSuffix"));
        }
    }

    /** PeriodFieldAffix. */
    public static class AffixBridge {
        final PeriodFormatterBuilder.PeriodFieldAffix real;

        AffixBridge(PeriodFormatterBuilder.PeriodFieldAffix real) {
            this.real = real;
        }

        static AffixBridge of(PeriodFormatterBuilder.PeriodFieldAffix real) {
            return real == null ? null : new AffixBridge(real);
        }

        /** finish(others): learns the other fields' affixes, which parsing must not take for this one. */
        public void finish(Set<AffixBridge> others) {
            Set<PeriodFormatterBuilder.PeriodFieldAffix> reals = new HashSet<>();
            for (AffixBridge other : others) {
                reals.add(other == null ? null : other.real);
            }
            real.finish(reals);
        }
    }

    static Object unwrap(Object element) {
        if (element instanceof LiteralBridge) {
            return ((LiteralBridge) element).real;
        }
        return element instanceof SeparatorBridge ? ((SeparatorBridge) element).real : element;
    }

    static List<Object> unwrap(List<?> elements) {
        List<Object> reals = new ArrayList<>();
        for (Object element : elements) {
            reals.add(unwrap(element));
        }
        return reals;
    }

    /** Calls the builder's private method on target (null for a static one). */
    static Object call(Object target, String name, Class<?>[] types, Object... args) {
        try {
            Method method = PeriodFormatterBuilder.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                    : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
