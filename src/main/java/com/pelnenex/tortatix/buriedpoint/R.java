package com.pelnenex.tortatix.buriedpoint;

public final class R {
    private R() {
    }

}
