package com.jalvolix.scheduletimeruler;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int strv_cardFilmHoleGap = 2130969903;
        public static final int strv_cardFilmHoleHeight = 2130969904;
        public static final int strv_cardFilmHoleOffset = 2130969905;
        public static final int strv_cardFilmHoleWidth = 2130969906;
        public static final int strv_cardLineColor = 2130969907;
        public static final int strv_cardMargin = 2130969908;
        public static final int strv_cardShowText = 2130969909;
        public static final int strv_cardShowTitle = 2130969910;
        public static final int strv_cardSimulateFilmStyle = 2130969911;
        public static final int strv_cardWidth = 2130969912;
        public static final int trv_baselineColor = 2130970109;
        public static final int trv_baselineOutDayColor = 2130970110;
        public static final int trv_baselinePosition = 2130970111;
        public static final int trv_baselineWidth = 2130970112;
        public static final int trv_cursorLineColor = 2130970113;
        public static final int trv_cursorLinePosition = 2130970114;
        public static final int trv_cursorLineWidth = 2130970115;
        public static final int trv_font = 2130970116;
        public static final int trv_keyTickColor = 2130970117;
        public static final int trv_keyTickHeight = 2130970118;
        public static final int trv_keyTickWidth = 2130970119;
        public static final int trv_minTickSpace = 2130970120;
        public static final int trv_orientation = 2130970121;
        public static final int trv_showBaseline = 2130970122;
        public static final int trv_showCursorLine = 2130970123;
        public static final int trv_showCursorText = 2130970124;
        public static final int trv_showTick = 2130970125;
        public static final int trv_showTickText = 2130970126;
        public static final int trv_tickTextColor = 2130970127;
        public static final int trv_tickTextSize = 2130970128;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099719;
        public static final int gray = 2131099889;
        public static final int ltGray = 2131099911;
        public static final int purple_200 = 2131100445;
        public static final int purple_500 = 2131100446;
        public static final int purple_700 = 2131100447;
        public static final int teal_200 = 2131100468;
        public static final int teal_700 = 2131100469;
        public static final int white = 2131100490;

        private color() {
        }
    }

    public static final class id {
        public static final int horizontal = 2131296822;
        public static final int vertical = 2131298032;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] ScheduleTimeRulerView = new int[]{
                R.attr.strv_cardFilmHoleGap,
                R.attr.strv_cardFilmHoleHeight,
                R.attr.strv_cardFilmHoleOffset,
                R.attr.strv_cardFilmHoleWidth,
                R.attr.strv_cardLineColor,
                R.attr.strv_cardMargin,
                R.attr.strv_cardShowText,
                R.attr.strv_cardShowTitle,
                R.attr.strv_cardSimulateFilmStyle,
                R.attr.strv_cardWidth};
        public static final int ScheduleTimeRulerView_strv_cardFilmHoleGap = 0;
        public static final int ScheduleTimeRulerView_strv_cardFilmHoleHeight = 1;
        public static final int ScheduleTimeRulerView_strv_cardFilmHoleOffset = 2;
        public static final int ScheduleTimeRulerView_strv_cardFilmHoleWidth = 3;
        public static final int ScheduleTimeRulerView_strv_cardLineColor = 4;
        public static final int ScheduleTimeRulerView_strv_cardMargin = 5;
        public static final int ScheduleTimeRulerView_strv_cardShowText = 6;
        public static final int ScheduleTimeRulerView_strv_cardShowTitle = 7;
        public static final int ScheduleTimeRulerView_strv_cardSimulateFilmStyle = 8;
        public static final int ScheduleTimeRulerView_strv_cardWidth = 9;

        public static final int[] TimeRulerView = new int[]{
                R.attr.trv_baselineColor,
                R.attr.trv_baselineOutDayColor,
                R.attr.trv_baselinePosition,
                R.attr.trv_baselineWidth,
                R.attr.trv_cursorLineColor,
                R.attr.trv_cursorLinePosition,
                R.attr.trv_cursorLineWidth,
                R.attr.trv_font,
                R.attr.trv_keyTickColor,
                R.attr.trv_keyTickHeight,
                R.attr.trv_keyTickWidth,
                R.attr.trv_minTickSpace,
                R.attr.trv_orientation,
                R.attr.trv_showBaseline,
                R.attr.trv_showCursorLine,
                R.attr.trv_showCursorText,
                R.attr.trv_showTick,
                R.attr.trv_showTickText,
                R.attr.trv_tickTextColor,
                R.attr.trv_tickTextSize};
        public static final int TimeRulerView_trv_baselineColor = 0;
        public static final int TimeRulerView_trv_baselineOutDayColor = 1;
        public static final int TimeRulerView_trv_baselinePosition = 2;
        public static final int TimeRulerView_trv_baselineWidth = 3;
        public static final int TimeRulerView_trv_cursorLineColor = 4;
        public static final int TimeRulerView_trv_cursorLinePosition = 5;
        public static final int TimeRulerView_trv_cursorLineWidth = 6;
        public static final int TimeRulerView_trv_font = 7;
        public static final int TimeRulerView_trv_keyTickColor = 8;
        public static final int TimeRulerView_trv_keyTickHeight = 9;
        public static final int TimeRulerView_trv_keyTickWidth = 10;
        public static final int TimeRulerView_trv_minTickSpace = 11;
        public static final int TimeRulerView_trv_orientation = 12;
        public static final int TimeRulerView_trv_showBaseline = 13;
        public static final int TimeRulerView_trv_showCursorLine = 14;
        public static final int TimeRulerView_trv_showCursorText = 15;
        public static final int TimeRulerView_trv_showTick = 16;
        public static final int TimeRulerView_trv_showTickText = 17;
        public static final int TimeRulerView_trv_tickTextColor = 18;
        public static final int TimeRulerView_trv_tickTextSize = 19;

        private styleable() {
        }
    }
}
