package com.dratalix.union.channel;

public final class R {
    private R() {
    }
}
