package com.bradalor.xposed.one.hand;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int blacklist_add=0x7f020000;
        public static final int blacklist_cancel=0x7f020001;
        public static final int blacklist_help=0x7f020002;
        public static final int blacklist_search=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int movable_corner=0x7f020005;
        public static final int movable_done=0x7f020006;
        public static final int movable_overflow=0x7f020007;
        public static final int movable_quadrant=0x7f020008;
        public static final int movable_title_close=0x7f020009;
        public static final int movable_title_max=0x7f02000a;
        public static final int movable_title_min=0x7f02000b;
        public static final int movable_title_more=0x7f02000c;
    }
    public static final class id {
        public static final int content_frame=0x7f070003;
        public static final int drawer_layout=0x7f070002;
        public static final int icon=0x7f070000;
        public static final int list=0x7f070004;
        public static final int name=0x7f070001;
    }
    public static final class layout {
        public static final int app_grid=0x7f030000;
        public static final int app_row=0x7f030001;
        public static final int selectorlayout=0x7f030002;
    }
    public static final class string {
        public static final int app_description=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int applist_summary=0x7f050004;
        public static final int applist_title=0x7f050005;
        public static final int on_off_summary=0x7f050002;
        public static final int on_off_title=0x7f050003;
    }
    public static final class style {

        public static final int AppTheme=0x7f060000;

    }
    public static final class xml {
        public static final int main_pref=0x7f040000;
    }
}
