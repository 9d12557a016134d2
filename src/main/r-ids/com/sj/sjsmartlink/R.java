package com.sj.sjsmartlink;

public final class R {
    private R() {
    }
}
