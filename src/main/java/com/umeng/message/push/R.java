package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int upush_notification_app_name = 2131362513;
        public static final int upush_notification_banner = 2131362514;
        public static final int upush_notification_content = 2131362515;
        public static final int upush_notification_content_layout = 2131362516;
        public static final int upush_notification_date = 2131362517;
        public static final int upush_notification_large_iv = 2131362518;
        public static final int upush_notification_shade_iv = 2131362519;
        public static final int upush_notification_small_icon = 2131362520;
        public static final int upush_notification_title = 2131362521;
        public static final int upush_notification_top_layout = 2131362522;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820703;

        private string() {
        }
    }

    public static final class layout {
        public static final int upush_notification_banner_layout = 2131558622;
        public static final int upush_notification_shade_layout = 2131558623;

        private layout() {
        }
    }

    public static final class color {
        public static final int upush_notification_content_color = 2131099788;
        public static final int upush_notification_title_color = 2131099789;

        private color() {
        }
    }
}
