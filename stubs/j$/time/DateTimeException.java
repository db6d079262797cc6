// Stand-in for the desugared java.time library (j$.time, not served here); it hands the work on to java.time.
package j$.time;

public class DateTimeException extends RuntimeException {
    public DateTimeException(String message) {
        super(message);
    }
}
