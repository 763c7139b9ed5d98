package app.di;

/**
 * Flags for video.
 */
public final class VideoFlags {
  /**
   * Whether video metric reporting is enabled.
   */
  public static final Flag<Boolean> METRIC_REPORTING_ENABLED =
    Flag.booleanFlag("gads:video:metric_reporting_enabled", false);

}
