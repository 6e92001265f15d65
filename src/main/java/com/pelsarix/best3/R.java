package com.pelsarix.best3;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorAccent = 2130968614;
        public static int colorPrimary = 2130968615;
        public static int colorPrimaryDark = 2130968616;

        private color() {
        }
    }

    public static final class string {
        public static int app_name = 2131558427;
        public static int createOrderFail = 2131558429;
        public static int dialog_msg_welfare_apply_amount = 2131558431;
        public static int dialog_msg_welfare_enough_amount = 2131558432;
        public static int dialog_msg_welfare_surplus_amount = 2131558433;
        public static int dialog_msg_welfare_unenough_amount = 2131558434;
        public static int dialog_permission_camera_desc = 2131558435;
        public static int dialog_permission_camera_title = 2131558436;
        public static int dialog_permission_microphone_desc = 2131558437;
        public static int dialog_permission_microphone_title = 2131558438;
        public static int dialog_permission_readstorage_desc = 2131558439;
        public static int dialog_permission_readstorage_title = 2131558440;
        public static int game_view_content_description = 2131558446;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131623941;
        public static int UnityThemeSelector = 2131624214;

        private style() {
        }
    }

    public static final class xml {
        public static int file_paths = 2131755008;
        public static int netword = 2131755009;

        private xml() {
        }
    }
}
