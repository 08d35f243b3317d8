/*
 * Immutable pair of flags: whether to quit and whether to schedule notifications.
 */
package uk.co.telnetro.fiveMinPilates.concession.state;

public class QuitState {
  private final boolean quit;
  private final boolean scheduleNotifications;

  /**
   * The default instance means quit without scheduling notifications.
   */
  public QuitState() {
    this(true, false);
  }

  public QuitState(boolean quit, boolean schedule) {
    this.quit = quit;
    this.scheduleNotifications = schedule;
  }

  public boolean isQuit() {
    return quit;
  }

  public boolean isScheduleNotifications() {
    return scheduleNotifications;
  }
}
