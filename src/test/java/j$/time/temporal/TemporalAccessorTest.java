/*
 * Tests j, i and d of TemporalAccessor through an anonymous accessor that supplies only f and g;
 * the value field sets what g answers for any field.
 */
package j$.time.temporal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import j$.time.DateTimeException;
import org.junit.Test;

public class TemporalAccessorTest {
    /** Supports every field but MONTH_OF_YEAR and answers value for each. */
    private long value;
    private final TemporalAccessor accessor = new TemporalAccessor() {
        @Override
        public boolean f(TemporalField field) {
            return field != ChronoField.MONTH_OF_YEAR;
        }

        @Override
        public long g(TemporalField field) {
            return value;
        }
    };

    @Test
    public void jChecksTheRangeBeforeCasting() {
        value = 31;
        assertEquals(31, accessor.j(ChronoField.DAY_OF_MONTH));
        // 32 is past DAY_OF_MONTH's upper bound of 31, so j must throw instead of returning it.
        value = 32;
        DateTimeException outOfRange = assertThrows(DateTimeException.class, () -> accessor.j(ChronoField.DAY_OF_MONTH));
        // assertThrows accepts subclasses, so comparing classes pins the exact DateTimeException.
        assertEquals(DateTimeException.class, outOfRange.getClass());
        // f accepts EPOCH_DAY, but its range exceeds int, so j must refuse it.
        assertThrows(UnsupportedTemporalTypeException.class, () -> accessor.j(ChronoField.EPOCH_DAY));
        assertThrows(UnsupportedTemporalTypeException.class, () -> accessor.j(ChronoField.MONTH_OF_YEAR));
    }

    @Test
    public void iHandsOtherFieldsTheAccessor() {
        ValueRange range = new ValueRange(java.time.temporal.ValueRange.of(1, 7));
        // y throws, so the test fails if i reads the field's own range. F answers only for this
        // very accessor, so assertSame proves that i hands itself over.
        TemporalField field = new TemporalField() {
            @Override
            public ValueRange y() {
                throw new AssertionError("not asked");
            }

            @Override
            public ValueRange F(TemporalAccessor temporal) {
                return temporal == accessor ? range : null;
            }
        };
        assertSame(range, accessor.i(field));
        // A null field must fail with NullPointerException rather than return null.
        assertThrows(NullPointerException.class, () -> accessor.i(null));
    }

    @Test
    public void dAnswersNullForTheThreeQueriesAndAsksAnyOther() {
        assertNull(accessor.d(f_2.a));
        assertNull(accessor.d(d_2.a));
        assertNull(accessor.d(g_2.a));
        // The lambda answers only when passed this very accessor, so any other query must be
        // called with it.
        assertEquals("answered", accessor.d(temporal -> temporal == accessor ? "answered" : null));
    }
}
