// Stand-in for the desugared java.time library (j$.time, not served here); it hands the work on to java.time.
package j$.time.temporal;

public interface TemporalQuery<R> {
    R queryFrom(TemporalAccessor temporal);
}
