/*
 * Default methods here build on the abstract f and g. Queries go through d, the int read in j
 * checks its value against the range from i, and i picks how to obtain a range by field kind.
 */
package j$.time.temporal;

import j$.time.DateTimeException;

public interface TemporalAccessor {
    boolean f(TemporalField temporalField);

    long g(TemporalField temporalField);

    default Object d(TemporalQuery temporalQuery) {
        int ignored = y.a;
        // These three queries return null directly, and every other query is handed this object
        // via queryFrom.
        if (temporalQuery == f_2.a || temporalQuery == d_2.a || temporalQuery == g_2.a) {
            return null;
        }
        return temporalQuery.queryFrom(this);
    }

    default int j(TemporalField temporalField) {
        ValueRange range = i(temporalField);
        // When range.g() is false, control skips to the unsupported-field exception at the end.
        if (range.g()) {
            long value = g(temporalField);
            if (range.h(value)) {
                // The narrowing cast is reached only after range.h accepts the value.
                return (int) value;
            }
            throw new DateTimeException("Invalid value for " + temporalField + " (valid values " + range + "): " + value);
        }
        throw new UnsupportedTemporalTypeException("Invalid field " + temporalField + " for get() method, use getLong() instead");
    }

    default ValueRange i(TemporalField temporalField) {
        // ChronoField ranges require f to accept the field, other fields supply their own range
        // through F(this), and null fails with "field".
        if (temporalField instanceof ChronoField) {
            if (f(temporalField)) {
                return temporalField.y();
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + temporalField);
        } else if (temporalField != null) {
            return temporalField.F(this);
        } else {
            throw new NullPointerException("field");
        }
    }
}
