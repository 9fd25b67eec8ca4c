package com.ss.bottomnavigation;

public final class R
{
    public static final class attr
    {

        public static final int mode = 0x7f0301c2;
        public static final int tab_icon = 0x7f03026c;
        public static final int tab_text = 0x7f03026d;
        public static final int tab_text_color = 0x7f03026e;
        public static final int unselected_tab_icon = 0x7f0302bf;
        public static final int unselected_tab_text_color = 0x7f0302c0;

        private attr()
        {
        }
    }

    public static final class color
    {

        public static final int default_text_color = 0x7f050033;

        private color()
        {
        }
    }

    public static final class dimen
    {

        public static final int bottom_navigation_min_width = 0x7f06004e;
        public static final int tab_item_icon_size = 0x7f0600e3;
        public static final int tab_item_text_size = 0x7f0600e4;

        private dimen()
        {
        }
    }

    public static final class drawable
    {

        public static final int tab_forground = 0x7f070095;

        private drawable()
        {
        }
    }

    public static final class id
    {

        public static final int phone = 0x7f090117;
        public static final int tablet = 0x7f09016c;

        private id()
        {
        }
    }

    public static final class string
    {

        public static final int app_name = 0x7f0e001b;

        private string()
        {
        }
    }

    public static final class styleable
    {

        public static final int TabItem_android_icon = 0;
        public static final int TabItem_android_layout = 1;
        public static final int TabItem_android_text = 2;
        public static final int TabItem_tab_icon = 3;
        public static final int TabItem_tab_text = 4;
        public static final int TabItem_tab_text_color = 5;
        public static final int TabItem_unselected_tab_icon = 6;
        public static final int TabItem_unselected_tab_text_color = 7;
        public static final int BottomNavigation[] = {
            0x7f0301c2
        };
        public static final int BottomNavigation_mode = 0;
        public static final int TabItem[] = {
            0x1010002, 0x10100f2, 0x101014f, 0x7f03026c, 0x7f03026d, 0x7f03026e, 0x7f0302bf, 0x7f0302c0
        };

        private styleable()
        {
        }
    }


    private R()
    {
    }
}
