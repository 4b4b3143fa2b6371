package com.bribevex.android.jwlandroidlib;

public final class R {
    public static final class layout {
        public static final int video_play = 0x7f0400d2;
    }
    public static final class id {
        public static final int video_image = 0x7f0f02a6;
    }
    public static final class string {
        public static final int app_name = 0x7f09009b;
    }
}
