/*
 * Produces a wall-clock timestamp string shifted forward by the gap between two millisecond
 * counts, run as a three-argument suspend lambda that never suspends. invoke unboxes the two
 * numbers, stores them on a fresh instance and runs its body immediately with Unit. The body picks
 * java.time or the older Calendar and SimpleDateFormat classes by Android API level.
 */
package app.player.video;

import android.os.Build;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class ElapsedTimestampFormatter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public long startMillis;
    public long endMillis;

    public ElapsedTimestampFormatter(int i, kotlin.coroutines.Continuation coroutineContinuation) {
        super(i, coroutineContinuation);
    }

    @Override
    public final Object invoke(Object l, Object l2, Object coroutineContinuation) {
        // Any Number is accepted, since longValue converts an Integer or a Long alike.
        long start = ((Number) l).longValue();
        long end = ((Number) l2).longValue();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) coroutineContinuation;
        ElapsedTimestampFormatter elapsedTimestampFormatter = new ElapsedTimestampFormatter(3, continuation);
        elapsedTimestampFormatter.startMillis = start;
        elapsedTimestampFormatter.endMillis = end;
        return elapsedTimestampFormatter.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Formats the current time plus the (non-negative) span between start and end as an ISO offset timestamp.
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        long start = this.startMillis;
        long end = this.endMillis;
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = end - start;
        // Example: start 1000 and end 4000 give now plus 3000 ms; start 5000 and end 2000 clamp
        // the gap to 0 and give now.
        long timestamp = currentTimeMillis + (elapsed < 0L ? 0L : elapsed);
        // java.time is available only from API level 26, so older devices take the fallback below.
        if (Build.VERSION.SDK_INT >= 26) {
            Instant instant = Instant.ofEpochMilli(timestamp);
            ZoneId zoneId = ZoneId.systemDefault();
            return DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(zoneId).format(instant);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        TimeZone timeZone = calendar.getTimeZone();
        // XXX prints the zone offset as +hh:mm or Z; unlike the java.time branch, this pattern
        // prints no fraction of a second.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(calendar.getTime());
    }
}
