// Stand-in for the desugared java.time library (j$.time, not served here); it hands the work on to java.time.
package j$.time.temporal;

public final class ValueRange {
    private final java.time.temporal.ValueRange range;

    /**
     * Public here, unlike java.time, whose ranges come only from its static of methods.
     */
    public ValueRange(java.time.temporal.ValueRange range) {
        this.range = range;
    }

    /** java.time's isIntValue(). */
    public boolean g() {
        return range.isIntValue();
    }

    /** java.time's isValidIntValue(value). */
    public boolean h(long value) {
        return range.isValidIntValue(value);
    }

    @Override
    public String toString() {
        return range.toString();
    }
}
