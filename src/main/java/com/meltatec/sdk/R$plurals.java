package com.meltatec.sdk;

public final class R$plurals {
    /**
     * This is a plural string ID, 0x7F0E0000. Read it with getQuantityString, not getString.
     */
    public static final int mtrl_badge_content_description = 2131623936;
}
