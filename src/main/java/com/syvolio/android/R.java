package com.syvolio.android;

public final class R {
    public static final class drawable {
        public static final int dialog_loading = 0x7f020044;
        public static final int ic_launcher = 0x7f02004f;
    }

    public static final class string {
        public static final int crash_dialog_text = 0x7f07000d;
        public static final int crash_dialog_title = 0x7f07000c;
        public static final int crash_toast_text = 0x7f07000b;
        public static final int fw_app_error = 0x7f070007;
        public static final int fw_app_name = 0x7f070006;
        public static final int fw_data_loading_done = 0x7f070009;
        public static final int fw_no_data = 0x7f07000a;
        public static final int fw_return_data_error = 0x7f070008;
        public static final int crash_dialog_comment_prompt = 0x7f07000e;
        public static final int crash_dialog_ok_toast = 0x7f07000f;
    }

    public static final class style {
        public static final int ItotemAppBaseTheme = 0x7f080000;
        public static final int ItotemTheme = 0x7f080001;
        public static final int ItotemTheme_Dialog = 0x7f080002;
        public static final int ItotemTheme_Dialog_Loading = 0x7f080003;
    }

    public static final class dimen {
        public static final int icome_gv_horspace = 0x7f050007;
        public static final int activity_horizontal_margin = 0x7f050005;
        public static final int activity_vertical_margin = 0x7f050006;
    }
}
