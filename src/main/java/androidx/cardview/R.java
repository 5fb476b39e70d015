package androidx.cardview;

public final class R
{
    private R()
    {
    }

    public static final class attr
    {
        private attr()
        {
        }

        public final static int cardBackgroundColor = 0x7f040090;
        public final static int cardCornerRadius = 0x7f040091;
        public final static int cardElevation = 0x7f040092;
        public final static int cardMaxElevation = 0x7f040094;
        public final static int cardPreventCornerOverlap = 0x7f040095;
        public final static int cardUseCompatPadding = 0x7f040096;
        public final static int cardViewStyle = 0x7f040097;
        public final static int contentPadding = 0x7f040120;
        public final static int contentPaddingBottom = 0x7f040121;
        public final static int contentPaddingLeft = 0x7f040123;
        public final static int contentPaddingRight = 0x7f040124;
        public final static int contentPaddingTop = 0x7f040126;
    }

    public static final class color
    {
        private color()
        {
        }

        public final static int cardview_dark_background = 0x7f060040;
        public final static int cardview_light_background = 0x7f060041;
        public final static int cardview_shadow_end_color = 0x7f060042;
        public final static int cardview_shadow_start_color = 0x7f060043;
    }

    public static final class dimen
    {
        private dimen()
        {
        }

        public final static int cardview_compat_inset_shadow = 0x7f07005f;
        public final static int cardview_default_elevation = 0x7f070060;
        public final static int cardview_default_radius = 0x7f070061;
    }

    public static final class style
    {
        private style()
        {
        }

        public final static int Base_CardView = 0x7f13000e;
        public final static int CardView = 0x7f13010e;
        public final static int CardView_Dark = 0x7f13010f;
        public final static int CardView_Light = 0x7f130110;
    }

    public static final class styleable
    {
        private styleable()
        {
        }

        public final static int CardView_android_minHeight = 1;
        public final static int CardView_android_minWidth = 0;
        public final static int CardView_cardBackgroundColor = 2;
        public final static int CardView_cardCornerRadius = 3;
        public final static int CardView_cardElevation = 4;
        public final static int CardView_cardMaxElevation = 5;
        public final static int CardView_cardPreventCornerOverlap = 6;
        public final static int CardView_cardUseCompatPadding = 7;
        public final static int CardView_contentPadding = 8;
        public final static int CardView_contentPaddingBottom = 9;
        public final static int CardView_contentPaddingLeft = 10;
        public final static int CardView_contentPaddingRight = 11;
        public final static int CardView_contentPaddingTop = 12;
        public final static int[] CardView =
        {
                0x0101013f,
                0x01010140,
                0x7f040090,
                0x7f040091,
                0x7f040092,
                0x7f040094,
                0x7f040095,
                0x7f040096,
                0x7f040120,
                0x7f040121,
                0x7f040123,
                0x7f040124,
                0x7f040126

        };
    }
}
