package com.zalbetro.base;

public final class R {
    private R(){}
    public static final class drawable {
        public static final int jfsdk_anti_addiction_layout_bg = 0x7f04001c;
        public static final int jfsdk_tvbutton_bg = 0x7f040020;
        public static final int jfsdk_tvbutton_bg_zong = 0x7f040021;
        private drawable(){}
    }
    public static final class id {
        public static final int sdk_tvbutton_exit_game=0x7f0500fc;
        public static final int sdk_tvbutton_play_sometime=0x7f0500fe;
        public static final int sdk_webview_activity=0x7f050101;
        private id(){}
    }

    public static final class layout {
        public static final int jf_sdk_webview_activity = 0x7f06001c;
        public static final int sdk_dialog_exit_game = 0x7f060028;
        private layout(){}
    }
}
