package com.zentalix.m;

public final class R {
    public static final class anim {
        public static final int page_left_in=0x7f040000;
        public static final int page_left_out=0x7f040001;
        public static final int page_right_in=0x7f040002;
        public static final int page_right_out=0x7f040003;
        public static final int push_left_in=0x7f040004;
        public static final int push_left_out=0x7f040005;
        public static final int push_right_in=0x7f040006;
        public static final int push_right_out=0x7f040007;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int find_blue=0x7f020000;
        public static final int find_grey=0x7f020001;
        public static final int home_blue=0x7f020002;
        public static final int home_grey=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int ico=0x7f020005;
        public static final int message_blue=0x7f020006;
        public static final int message_grey=0x7f020007;
        public static final int page1=0x7f020008;
        public static final int page2=0x7f020009;
        public static final int page3=0x7f02000a;
        public static final int page4=0x7f02000b;
        public static final int tab_icon_find=0x7f02000c;
        public static final int tab_icon_home=0x7f02000d;
        public static final int tab_icon_me=0x7f02000e;
        public static final int tab_icon_message=0x7f02000f;
        public static final int user_blue=0x7f020010;
        public static final int user_grey=0x7f020011;
        public static final int welcome=0x7f020012;
    }
    public static final class id {
        public static final int action_settings=0x7f090002;
        public static final int allFlipper=0x7f090000;
        public static final int yindaoye=0x7f090001;
    }
    public static final class layout {
        public static final int activity_hello=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int guidepage=0x7f030002;
    }
    public static final class menu {
        public static final int hello=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int main_tab_name_find=0x7f060005;
        public static final int main_tab_name_home=0x7f060004;
        public static final int main_tab_name_me=0x7f060007;
        public static final int main_tab_name_message=0x7f060006;
        public static final int title_activity_main=0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int FullBleedTheme=0x7f070002;
    }
}
