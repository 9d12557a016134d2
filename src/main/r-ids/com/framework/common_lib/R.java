package com.framework.common_lib;

/**
 * The dummy class to make IDE/compiler happy
 */
public final class R {
  private R() {}

  /**
   * The dummy class to make IDE/compiler happy
   */
  public static final class anim {
    public static final int cycle_7_anim = 0x7f01001e;
    public static final int input_error_shake_anim = 0x7f010028;
    private anim() {}
  }

  /**
   * The dummy class to make IDE/compiler happy
   */
  public static final class attr {
    public static final int atg_backgroundColor = 0x7f04005e;
    public static final int atg_borderColor = 0x7f04005f;
    public static final int atg_borderStrokeWidth = 0x7f040060;
    public static final int atg_checkedBackgroundColor = 0x7f040061;
    public static final int atg_checkedBorderColor = 0x7f040062;
    public static final int atg_checkedMarkerColor = 0x7f040063;
    public static final int atg_checkedTextColor = 0x7f040064;
    public static final int atg_dashBorderColor = 0x7f040065;
    public static final int atg_horizontalPadding = 0x7f040066;
    public static final int atg_horizontalSpacing = 0x7f040067;
    public static final int atg_inputHint = 0x7f040068;
    public static final int atg_inputHintColor = 0x7f040069;
    public static final int atg_inputTextColor = 0x7f04006a;
    public static final int atg_isAppendMode = 0x7f04006b;
    public static final int atg_pressedBackgroundColor = 0x7f04006c;
    public static final int atg_textColor = 0x7f04006d;
    public static final int atg_textSize = 0x7f04006e;
    public static final int atg_verticalPadding = 0x7f04006f;
    public static final int atg_verticalSpacing = 0x7f040070;
    public static final int tagGroupStyle = 0x7f04056f;
    private attr() {}
  }

  /**
   * The dummy class to make IDE/compiler happy
   */
  public static final class drawable {
    public static final int background_shape = 0x7f080077;
    private drawable() {}
  }

  /**
   * The dummy class to make IDE/compiler happy
   */
  public static final class id {
    public static final int btn_confirm = 0x7f0900fd;
    public static final int statusbarutil_fake_status_bar_view = 0x7f090571;
    public static final int statusbarutil_translucent_view = 0x7f090572;
    public static final int tv_content = 0x7f09068b;
    public static final int tv_remind = 0x7f0906b3;
    public static final int tv_title = 0x7f0906c9;
    private id() {}
  }

  /**
   * The dummy class to make IDE/compiler happy
   */
  public static final class layout {
    public static final int dialog_ban_promission = 0x7f0c00b6;
    private layout() {}
  }

  /**
   * The dummy class to make IDE/compiler happy
   */
  public static final class string {
    public static final int apply_permission = 0x7f1101e0;
    public static final int go_authorization = 0x7f1103bd;
    public static final int permission_name = 0x7f1105ff;
    private string() {}
  }

  /**
   * The dummy class to make IDE/compiler happy
   */
  public static final class style {
    public static final int SelectAreaTagGroup = 0x7f12017a;
    public static final int TagGroup = 0x7f1201cf;
    public static final int TagGroup_Beauty_Red = 0x7f1201d0;
    public static final int TagGroup_Beauty_Red_Inverse = 0x7f1201d1;
    public static final int TagGroup_Large = 0x7f1201d2;
    public static final int TagGroup_Small = 0x7f1201d3;
    private style() {}
  }

  /**
   * The dummy class to make IDE/compiler happy
   */
  public static final class styleable {
    public static final int[] TagGroup = { 0x7f04005e, 0x7f04005f, 0x7f040060, 0x7f040061, 0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065, 0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069, 0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006d, 0x7f04006e, 0x7f04006f, 0x7f040070 };
    public static final int TagGroup_atg_backgroundColor = 0;
    public static final int TagGroup_atg_borderColor = 1;
    public static final int TagGroup_atg_borderStrokeWidth = 2;
    public static final int TagGroup_atg_checkedBackgroundColor = 3;
    public static final int TagGroup_atg_checkedBorderColor = 4;
    public static final int TagGroup_atg_checkedMarkerColor = 5;
    public static final int TagGroup_atg_checkedTextColor = 6;
    public static final int TagGroup_atg_dashBorderColor = 7;
    public static final int TagGroup_atg_horizontalPadding = 8;
    public static final int TagGroup_atg_horizontalSpacing = 9;
    public static final int TagGroup_atg_inputHint = 10;
    public static final int TagGroup_atg_inputHintColor = 11;
    public static final int TagGroup_atg_inputTextColor = 12;
    public static final int TagGroup_atg_isAppendMode = 13;
    public static final int TagGroup_atg_pressedBackgroundColor = 14;
    public static final int TagGroup_atg_textColor = 15;
    public static final int TagGroup_atg_textSize = 16;
    public static final int TagGroup_atg_verticalPadding = 17;
    public static final int TagGroup_atg_verticalSpacing = 18;
    public static final int[] Themes = { 0x7f04056f };
    public static final int Themes_tagGroupStyle = 0;
    private styleable() {}
  }
}
