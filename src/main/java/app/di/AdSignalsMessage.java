/*
 * Lite protocol-buffer message carrying an ad unit, a request ID, a signature and a repeated
 * integer list, built through AdSignalsMessageBuilder from a shared default instance; the static
 * helpers change a given message in place.
 */
package app.di;

import java.util.Objects;

public final class AdSignalsMessage extends LiteMessage<AdSignalsMessage, AdSignalsMessageBuilder> implements LiteMessageOrBuilder {
  private static final EnumMapper<Integer, Object> enumMap = new collect.SignalTypeMapper();
  private static final AdSignalsMessage DEFAULT_INSTANCE = new AdSignalsMessage();
  private int bitField;
  private String adUnit;
  private String requestId;
  private String signature;
  private IntValues items;

  public AdSignalsMessage() {
    this.items = IntValueArray.EMPTY;
    this.adUnit = "";
    this.requestId = "";
    this.signature = "";
  }

  public static AdSignalsMessageBuilder newBuilder() {
    return (AdSignalsMessageBuilder)DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Null is rejected before bit 1 of bitField is set, so a failed call leaves the message
   * unchanged.
   */
  public static void setAdUnit(AdSignalsMessage message, String adUnit) {
    Objects.requireNonNull(adUnit);
    message.bitField |= 1;
    message.adUnit = adUnit;
  }

  public static void addValue(AdSignalsMessage message, int value) {
    IntValues list = message.items;
    // A list not marked mutable is replaced by a mutable copy, stored back on the message, before
    // the append.
    if (!((ProtoListBase)list).mutable) {
      list = LiteMessage.mutableCopy(list);
      message.items = list;
    }

    ((IntValueArray)list).addInt(value);
  }

  @Override
  public final Object invokeMethod(int method, Object arg0, Object arg1) {
    int index = method - 1;
    Object result;
    // Request numbers are offset by one: 1 returns byte 1, 3 the field layout, 4 a new message, 5
    // a new builder, 6 the default instance; 2 and any other number return null.
    switch (index) {
      case 0:
        result = (byte)1;
        break;
      case 1:
      default:
        result = null;
        break;
      case 2:
        Object[] fields = new Object[]{"", "", SignalTypeVerifier.verifier, "", "", ""};
        AdSignalsMessage defaultInstance = DEFAULT_INSTANCE;
        result = new MessageLayout(defaultInstance, "", fields);
        break;
      case 3:
        result = new AdSignalsMessage();
        break;
      case 4:
        result = new AdSignalsMessageBuilder(null);
        break;
      case 5:
        result = DEFAULT_INSTANCE;
    }

    return result;
  }

  public static AdSignalsMessage getDefaultInstance() { return DEFAULT_INSTANCE; }

  static {
    LiteMessage.registerDefaultInstance(AdSignalsMessage.class, DEFAULT_INSTANCE);
  }
}
