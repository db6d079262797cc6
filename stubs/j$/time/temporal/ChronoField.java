// Stand-in for the desugared java.time library (j$.time, not served here); it hands the work on to java.time.
package j$.time.temporal;

/** The fields of java.time's ChronoField that this project uses. */
public enum ChronoField implements TemporalField {
    DAY_OF_MONTH, MONTH_OF_YEAR, EPOCH_DAY;

    private final java.time.temporal.ChronoField field = java.time.temporal.ChronoField.valueOf(name());

    @Override
    public ValueRange y() {
        return new ValueRange(field.range());
    }

    @Override
    public ValueRange F(TemporalAccessor temporal) {
        return temporal.i(this);
    }

    @Override
    public String toString() {
        return field.toString();
    }
}
