// Stand-in for the desugared java.time library (j$.time, not served here); it hands the work on to java.time.
package j$.time.temporal;

/**
 * java.time's TemporalField declares many more methods than these two.
 */
public interface TemporalField {
    /** The field's range: java.time's range(). */
    ValueRange y();

    /** The field's range in the given object: java.time's rangeRefinedBy(temporal). */
    ValueRange F(TemporalAccessor temporal);
}
