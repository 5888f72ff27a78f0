/*
 * Static helpers, most of them independent of one another: Tink FIPS checks, name lookups for
 * numeric codes, seeded hashes, small string builders, Compose composer shortcuts, callback
 * invocation, and a close ladder. concatTwo builds the channel names in VideoPlayerControlsChannel
 * and WakelockPlusApiSetup. The two close methods share one ladder: they try each known resource
 * type in turn, release the resource with that type's own method, and rethrow any failure
 * unchanged through sneakyThrow.
 */
package unnamed;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import convert.Converters;
import kotlin.ResultKt;
import kotlin.Unit;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import kotlin.jvm.functions.Function1;
import message.MessageValue;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import timing.TimeKey;
import timing.TimeSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class SharedHelpers {

  /**
   * The argument is ignored. The result is true exactly when Tink is not restricted to FIPS-only
   * algorithms.
   */
  public static boolean isNonFipsAlgorithmCompatible(int ignored) {
    return !TinkFipsUtil.useOnlyFips();
  }

  /**
   * Outside FIPS-only mode this returns true. Inside it, the answer depends on whether Conscrypt
   * reports a BoringSSL FIPS build.
   */
  public static boolean isBoringCryptoAlgorithmCompatible(int ignored) {
    Object instance;
    if (TinkFipsUtil.useOnlyFips()) {
      try {
        // Conscrypt is looked up by reflection, so it is not needed at compile time; a missing
        // class or method, or any failure of the call, lands in the catch.
        instance = Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild", null).invoke(null, null);
      } catch (Exception e) {
        java.util.logging.Logger.getLogger(TinkFipsUtil.class.getName()).info("Conscrypt is not available or does not support checking for FIPS build.");
        // An unknown build is treated as non-FIPS, which makes the method return false.
        instance = Boolean.FALSE;
      }
      if (!Boolean.valueOf(((Boolean) instance).booleanValue()).booleanValue()) {
        return false;
      }
    }
    return true;
  }

  /**
   * True only for 3, 4 and 6, which workStateName names SUCCEEDED, FAILED and CANCELLED.
   */
  public static boolean isFinishedWorkState(int state) {
    // Any other value, including 0, 1, 2, 5 and negatives, gives false.
    if (state != 3 && state != 4 && state != 6) {
      return false;
    }
    return true;
  }

  /**
   * Maps 1 through 10 to a token name. Any other value returns the four-letter string "null", not
   * a null reference.
   */
  public static String tokenName(int token) {
    switch (token) {
      case 1: return "BEGIN_ARRAY";
      case 2: return "END_ARRAY";
      case 3: return "BEGIN_OBJECT";
      case 4: return "END_OBJECT";
      case 5: return "NAME";
      case 6: return "STRING";
      case 7: return "NUMBER";
      case 8: return "BOOLEAN";
      case 9: return "NULL";
      case 10: return "END_DOCUMENT";
      default: return "null";
    }
  }

  /**
   * Adds the seed to the string's hash and scales the sum, with int overflow wrapping. For
   * example, "a" hashes to 97, so seed 1 and multiplier 31 give (97 + 1) * 31 = 3038. A null value
   * throws NullPointerException.
   */
  public static int hashWithSeed(int seed, int multiplier, String value) {
    return (value.hashCode() + seed) * multiplier;
  }

  /**
   * Uses the same formula as hashWithSeed, applied to the TextStyle's own hashCode.
   */
  public static int hashObjectWithSeed(TextStyle value, int seed, int multiplier) {
    return (value.hashCode() + seed) * multiplier;
  }

  /**
   * Reads the current snapshot of timeSource, takes the field stored under endTime, and passes its
   * value together with startTime to Converters.toLong.
   */
  public static long queryDuration(TimeSource timeSource, TimeKey endTime, MessageValue startTime) {
    return Converters.toLong(timeSource.current().fields().get(endTime).value(), startTime);
  }

  /**
   * The result of composer.changed is dropped, but the call still records value with the composer.
   * The replace group opened here is left open, so the caller must end it.
   */
  public static Object changedThenRemembered(int key, Composer composer, boolean value) {
    composer.changed(value);
    composer.startReplaceGroup(key);
    return composer.rememberedValue();
  }

  /**
   * For example, (3, 4, "[", ",") gives "[3,4"; no closing text is added.
   */
  public static String joinTwoInts(int first, int second, String prefix, String separator) {
    StringBuilder sb = new StringBuilder(prefix);
    sb.append(first);
    sb.append(separator);
    sb.append(second);
    return sb.toString();
  }

  /**
   * For example, (7, "(", ")") gives "(7)".
   */
  public static String wrapInt(int value, String prefix, String suffix) {
    StringBuilder sb = new StringBuilder(prefix);
    sb.append(value);
    sb.append(suffix);
    return sb.toString();
  }

  /**
   * Works like joinTwoInts with a closing suffix: ("[", 3, ",", 4, "]") gives "[3,4]".
   */
  public static String joinTwoIntsWrapped(String prefix, int first, String separator, int second, String suffix) {
    StringBuilder sb = new StringBuilder(prefix);
    sb.append(first);
    sb.append(separator);
    sb.append(second);
    sb.append(suffix);
    return sb.toString();
  }

  /**
   * A null first argument throws, because the StringBuilder constructor needs a string; a null
   * second argument is appended as "null".
   */
  public static String concatTwo(String first, String second) {
    StringBuilder sb = new StringBuilder(first);
    sb.append(second);
    return sb.toString();
  }

  public static String concatThree(String first, String second, String third) {
    StringBuilder sb = new StringBuilder(first);
    sb.append(second);
    sb.append(third);
    return sb.toString();
  }

  /**
   * This and the append helpers below change the passed builder and return its whole content, not
   * just the part they appended.
   */
  public static String appendIntChar(StringBuilder sb, int value, char next) {
    sb.append(value);
    sb.append(next);
    return sb.toString();
  }

  public static String appendIntString(StringBuilder sb, int value, String next) {
    sb.append(value);
    sb.append(next);
    return sb.toString();
  }

  public static String appendCanonicalName(StringBuilder sb, Class type) {
    sb.append(type.getCanonicalName());
    return sb.toString();
  }

  public static String appendStringChar(StringBuilder sb, String next, char last) {
    sb.append(next);
    sb.append(last);
    return sb.toString();
  }

  /**
   * Appends the cause of throwable, which prints as "null" when there is none, then the separator,
   * then the stack trace of stackSource, which may be a different throwable.
   */
  public static String appendCauseAndStackTrace(Throwable throwable, StringBuilder builder, String separator, Throwable stackSource) {
    builder.append(throwable.getCause());
    builder.append(separator);
    builder.append(Log.getStackTraceString(stackSource));
    return builder.toString();
  }

  /**
   * Opens a replace group with key, then applies value through the setter. The group stays open
   * for the caller to end.
   */
  public static void startGroupAndApply(int key, Composer composer, int value, Function2 setter) {
    composer.startReplaceGroup(key);
    composer.apply(value, setter);
  }

  /**
   * Applies value through the first setter on composer, then Unit through the second setter on
   * secondComposer, in that order.
   */
  public static void applyTwoSetters(int value, Composer composer, Function2 setter, Composer secondComposer, Function2 secondSetter) {
    composer.apply(value, setter);
    secondComposer.apply(Unit.INSTANCE, secondSetter);
  }

  /**
   * Wraps error in a failed Kotlin Result before invoking, so the callback receives a failure
   * value rather than the bare throwable.
   */
  public static void invokeWithFailure(Throwable error, Function1 callback) {
    callback.invoke(ResultKt.createFailure(error));
  }

  public static void invokeWithUnit(Unit value, Function1 callback) {
    callback.invoke(value);
  }

  /**
   * Tries each known type in turn and stops at the first match. A null cursor matches none of them
   * and ends in IllegalArgumentException.
   */
  public static void closeCursor(Cursor cursor) {
    try {
      if (cursor instanceof AutoCloseable) {
        ((AutoCloseable) cursor).close();
        return;
      }
      // The shared common pool is never shut down; any other executor is shut down and then
      // awaited.
      if (cursor instanceof ExecutorService) {
        ExecutorService executor = (ExecutorService) cursor;
        if (executor != ForkJoinPool.commonPool()) {
          boolean terminated = executor.isTerminated();
          if (!terminated) {
            executor.shutdown();
            boolean interrupted = false;
            // Waits in one-day slices until termination. The first interrupt escalates to
            // shutdownNow; later interrupts are ignored and the wait goes on.
            while (!terminated) {
              try {
                terminated = executor.awaitTermination(1, TimeUnit.DAYS);
              } catch (InterruptedException e2) {
                if (!interrupted) {
                  executor.shutdownNow();
                  interrupted = true;
                }
              }
            }
            // The loop swallowed the interrupt, so the flag is restored for the caller.
            if (interrupted) {
              Thread.currentThread().interrupt();
            }
          }
        }
        return;
      }
      if (cursor instanceof TypedArray) {
        ((TypedArray) cursor).recycle();
        return;
      }
      if (cursor instanceof MediaMetadataRetriever) {
        ((MediaMetadataRetriever) cursor).release();
      } else if ((Object) cursor instanceof MediaDrm) {
        ((MediaDrm) (Object) cursor).release();
      } else {
        // Reached only for a type that none of the branches handle, null included.
        throw new IllegalArgumentException();
      }
    } catch (Throwable thrown) {
      // Rethrows whatever close, release or the executor calls threw, checked exceptions included,
      // without wrapping it.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same close ladder as closeCursor, for any AutoCloseable.
   */
  public static void closeResource(AutoCloseable closeable) {
    // As in closeCursor, a null argument falls through every check to IllegalArgumentException.
    try {
      if (closeable instanceof AutoCloseable) {
        ((AutoCloseable) closeable).close();
        return;
      }
      if (closeable instanceof ExecutorService) {
        ExecutorService executor = (ExecutorService) closeable;
        if (executor != ForkJoinPool.commonPool()) {
          boolean terminated = executor.isTerminated();
          if (!terminated) {
            executor.shutdown();
            boolean interrupted = false;
            while (!terminated) {
              try {
                terminated = executor.awaitTermination(1, TimeUnit.DAYS);
              } catch (InterruptedException e2) {
                if (!interrupted) {
                  executor.shutdownNow();
                  interrupted = true;
                }
              }
            }
            if (interrupted) {
              Thread.currentThread().interrupt();
            }
          }
        }
        return;
      }
      if (closeable instanceof TypedArray) {
        ((TypedArray) closeable).recycle();
        return;
      }
      if (closeable instanceof MediaMetadataRetriever) {
        ((MediaMetadataRetriever) closeable).release();
      } else if (closeable instanceof MediaDrm) {
        ((MediaDrm) closeable).release();
      } else {
        throw new IllegalArgumentException();
      }
    } catch (Throwable thrown) {
      // Any failure leaves unwrapped, as in closeCursor.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Accepts only null; any non-null value throws ClassCastException.
   */
  public static void requireNull(Object value) {
    if (value != null) {
      throw new ClassCastException();
    }
  }

  /**
   * Maps 1 through 6 to a network type name; other values give the string "null".
   */
  public static String networkTypeName(int type) {
    switch (type) {
      case 1: return "NOT_REQUIRED";
      case 2: return "CONNECTED";
      case 3: return "UNMETERED";
      case 4: return "NOT_ROAMING";
      case 5: return "METERED";
      case 6: return "TEMPORARILY_UNMETERED";
      default: return "null";
    }
  }

  /**
   * Maps 1 through 6 to a work state name; other values give the string "null". Codes 3, 4 and 6
   * are the ones isFinishedWorkState accepts.
   */
  public static String workStateName(int state) {
    switch (state) {
      case 1: return "ENQUEUED";
      case 2: return "RUNNING";
      case 3: return "SUCCEEDED";
      case 4: return "FAILED";
      case 5: return "BLOCKED";
      case 6: return "CANCELLED";
      default: return "null";
    }
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast is erased at run time, so the original throwable is thrown as it is. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...); nothing is ever
    // returned.
    throw (T) thrown;
  }
}
