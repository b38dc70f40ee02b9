package com.alrerex.appcloner;

public final class R {
    private R() {}

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f010000;
    }

    public static final class xml {
        private xml() {}
        public static int device_admin = 0x7f020000;
    }
}
