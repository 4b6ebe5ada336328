package com.melsavel.ui.actions;

/**
 * The clock of the system.
 */
public final class SystemClock {

  /**
   * One shared instance; the class holds no state.
   */
  public static final SystemClock instance = new SystemClock();

  /**
   * Wall-clock milliseconds since the epoch; this can jump if the system time is changed.
   */
  public final long currentTime() {
    return System.currentTimeMillis();
  }
}
