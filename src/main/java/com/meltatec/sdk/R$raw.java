package com.meltatec.sdk;

/**
 * Raw file IDs start at 0x7F0F0000. Open each one with Resources.openRawResource and close the
 * stream.
 */
public final class R$raw {
    public static final int omgsdk_event = 2131689472;
    public static final int sdk_config = 2131689473;
}
