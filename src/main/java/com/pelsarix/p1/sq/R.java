package com.pelsarix.p1.sq;

public final class R {
    private R() {
    }

    public static final class color {
        public static int ic_launcher_background = 2130968627;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131099743;
        public static int unity_static_splash = 2131099786;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_foreground = 2131492865;
        public static int ic_launcher_round = 2131492866;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131558427;
        public static int default_notification_channel_id = 2131558430;
        public static int dialog_permission_camera_desc = 2131558435;
        public static int dialog_permission_camera_title = 2131558436;
        public static int dialog_permission_microphone_desc = 2131558437;
        public static int dialog_permission_microphone_title = 2131558438;
        public static int facebook_app_id = 2131558443;
        public static int facebook_client_token = 2131558444;
        public static int fb_login_protocol_scheme = 2131558445;

        private string() {
        }
    }

    public static final class style {
        public static int UnityThemeSelectorPic = 2131624215;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2131755010;

        private xml() {
        }
    }
}
