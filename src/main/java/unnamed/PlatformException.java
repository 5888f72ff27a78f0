package unnamed;

/**
 * Error carrying a code, a message and details.
 */
public final class PlatformException extends Throwable {
  /** The error code. */
  public final String code;

  /** The error message. */
  public final String message;

  /** The error details. */
  public final Object details;

  public PlatformException(
      String code,
      String message,
      String details
  ) {
    this.code = code;
    this.message = message;
    this.details = details;
  }

  /**
   * Throwable's own message is never set, so this override supplies it, also to toString.
   */
  @Override
  public final String getMessage() {
    return message;
  }
}
