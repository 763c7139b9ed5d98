/*
 * Immutable copy of a SignalRecord, with creation time turned into an age: created at 1000, read
 * at clock 1500, gives elapsedMillis 500; extra is always empty.
 */
package app.di;

public final class SignalSnapshot {

  public final long elapsedMillis;

  public final boolean enabled;

  public final int firstCode;

  public final int secondCode;

  public final int type;

  public final String label;

  public final String sourceName;

  public final String detail;

  public final String extra;

  public final String reason;

  public SignalSnapshot(SignalRecord info) {
    elapsedMillis = services.ServiceRegistry.services.clock.currentTimeMillis() - info.createdAt;
    enabled = info.enabled;
    firstCode = info.firstCode;
    secondCode = info.secondCode;
    type = info.type;
    label = info.label;
    sourceName = info.sourceName;
    detail = info.detail;
    extra = "";
    reason = info.reason;
  }

}
