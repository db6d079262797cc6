// Stand-in for the desugared java.time library (j$.time, not served here); it hands the work on to java.time.
package j$.time.temporal;

/** Read by TemporalAccessor only to load this class. */
final class y {
    static final int a = 0;
}

/** The zone id query, java.time's TemporalQueries.zoneId(): asks the object itself. */
final class f_2 implements TemporalQuery<Object> {
    static final f_2 a = new f_2();

    @Override
    public Object queryFrom(TemporalAccessor temporal) {
        return temporal.d(this);
    }
}

/** The chronology query, java.time's TemporalQueries.chronology(): asks the object itself. */
final class d_2 implements TemporalQuery<Object> {
    static final d_2 a = new d_2();

    @Override
    public Object queryFrom(TemporalAccessor temporal) {
        return temporal.d(this);
    }
}

/** The precision query, java.time's TemporalQueries.precision(): asks the object itself. */
final class g_2 implements TemporalQuery<Object> {
    static final g_2 a = new g_2();

    @Override
    public Object queryFrom(TemporalAccessor temporal) {
        return temporal.d(this);
    }
}
