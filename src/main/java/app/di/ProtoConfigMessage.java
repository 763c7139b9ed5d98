/*
 * Lite protocol message holding configuration fields, with setters that record which fields were
 * set in the bit field zze and a dispatch method returning the default instance, a new message, a
 * builder or the schema info. The single default instance is registered statically, and getters
 * fall back to defaults when a field is unset.
 */
package app.di;

public final class ProtoConfigMessage extends LiteMessage<ProtoConfigMessage, ProtoConfigMessageBuilder> implements MessageView {
  private static final ProtoConfigMessage DEFAULT_INSTANCE = new ProtoConfigMessage();

  // Field names are kept as generated: the message schema resolves them by name.
  private int zze;
  private int zzf;
  private HeaderMessage zzh;
  private ProtectionMessage zzi;
  private SourceMessage zzk;
  private ExtraMessage zzl;
  private TimingMessage zzm;
  private PolicyMessage zzn;
  private SettingsMessage zzo;
  /**
   * zzg starts at 1000 rather than zero, so an untouched message carries 1000 for this field.
   */
  private int zzg = 1000;
  private ProtoList<ItemMessage> zzj = (ProtoList<ItemMessage>) (ProtoList) ArrayProtoList.EMPTY;
  /**
   * zzp starts as the very same shared empty list as zzj, not a separate copy.
   */
  private ProtoList<EntryMessage> zzp = (ProtoList<EntryMessage>) (ProtoList) zzj;

  static {
    LiteMessage.registerDefault(ProtoConfigMessage.class, DEFAULT_INSTANCE);
  }

  public static void setProtectionInfo(ProtoConfigMessage protoConfigMessage, ProtectionMessage protectionInfo) {
    protoConfigMessage.zzi = protectionInfo;
    // Bit 8 of zze marks protection info as set; the stored object itself is not checked for null.
    protoConfigMessage.zze |= 8;
  }

  public static void setRequestMode(ProtoConfigMessage protoConfigMessage, RequestMode mode) {
    // Stores the enum's number rather than the enum, and bit 1 of zze marks the mode as set.
    protoConfigMessage.zzf = mode.number;
    protoConfigMessage.zze |= 1;
  }

  // Dispatches the generated message operations by their index.
  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // The index is shifted by one, so method 1 maps to case 0 and returns 1; indexes with no case,
    // including 2, return null.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", ModeVerifier.INSTANCE, "", KindVerifier.INSTANCE, "", "", "", ItemMessage.class, "", "", "", "",
            "", "", EntryMessage.class};
        return new MessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ProtoConfigMessage();
      case 4:
        return new ProtoConfigMessageBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public final ProtectionMessage getProtectionInfo() {
    ProtectionMessage protectionInfo = this.zzi;
    // Never returns null: an unset field yields the ProtectionMessage default instance.
    return protectionInfo == null ? ProtectionMessage.getDefaultInstance() : protectionInfo;
  }

  public static ProtoConfigMessage defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ProtoConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
