// Stand-in for the desugared java.time library (j$.time, not served here); it hands the work on to java.time.
package j$.time.temporal;

import j$.time.DateTimeException;

/**
 * Unlike java.time, this stub has no constructor that takes a cause.
 */
public class UnsupportedTemporalTypeException extends DateTimeException {
    public UnsupportedTemporalTypeException(String message) {
        super(message);
    }
}
