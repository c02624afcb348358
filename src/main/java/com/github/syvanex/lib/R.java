package com.github.syvanex.lib;

public final class R {
    public static final class string {
        public static final int app_name = 2131820644;

        private string() {
        }
    }

    private R() {
    }
}
