package g.a.a;

/**
 * Holds int identifiers as public static final fields, one per name. All values are distinct and
 * rise in the same order as the field names sorted as text. The four fields set in the static
 * block fill gaps left in the about_ run.
 */
public final class e_2 {
  /**
   * These four fields have no initializer, so they are not compile-time constants: other classes
   * read them at run time rather than inlining them, and they cannot serve as switch case labels.
   */
  public static final int about_facebook_color;
  public static final int about_instagram_color;
  public static final int about_item_icon_color;
  public static final int about_play_store_color;
  /**
   * From here on each field has a constant initializer, so its value is copied into any class that
   * reads it; a changed number reaches those classes only after they are recompiled.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
  public static final int abc_background_cache_hint_selector_material_light = 2131099649;
  public static final int abc_btn_colored_borderless_text_material = 2131099650;
  public static final int abc_btn_colored_text_material = 2131099651;
  public static final int abc_color_highlight_material = 2131099652;
  public static final int abc_hint_foreground_material_dark = 2131099653;
  public static final int abc_hint_foreground_material_light = 2131099654;
  public static final int abc_input_method_navigation_guard = 2131099655;
  public static final int abc_primary_text_disable_only_material_dark = 2131099656;
  public static final int abc_primary_text_disable_only_material_light = 2131099657;
  public static final int abc_primary_text_material_dark = 2131099658;
  public static final int abc_primary_text_material_light = 2131099659;
  public static final int abc_search_url_text = 2131099660;
  public static final int abc_search_url_text_normal = 2131099661;
  public static final int abc_search_url_text_pressed = 2131099662;
  public static final int abc_search_url_text_selected = 2131099663;
  public static final int abc_secondary_text_material_dark = 2131099664;
  public static final int abc_secondary_text_material_light = 2131099665;
  public static final int abc_tint_btn_checkable = 2131099666;
  public static final int abc_tint_default = 2131099667;
  public static final int abc_tint_edittext = 2131099668;
  public static final int abc_tint_seek_thumb = 2131099669;
  public static final int abc_tint_spinner = 2131099670;
  public static final int abc_tint_switch_track = 2131099671;
  /**
   * The about_ values continue right after the last abc_ value, from 2131099671 to 2131099672,
   * because abc_ sorts before about_ as text ('c' before 'o').
   */
  public static final int about_background_color = 2131099672;
  public static final int about_description_text_color = 2131099673;
  /**
   * The skipped value 2131099674 is the one the static block assigns to the uninitialized field
   * whose name sorts between the entry above and this one.
   */
  public static final int about_github_color = 2131099675;
  /**
   * The values 2131099676 and 2131099677, skipped before this entry, go to the next two
   * static-block fields, and 2131099679, skipped after it, goes to the fourth.
   */
  public static final int about_item_text_color = 2131099678;
  public static final int about_separator_color = 2131099680;
  public static final int about_text_color = 2131099681;
  public static final int about_twitter_color = 2131099682;
  public static final int about_youtube_color = 2131099683;
  /**
   * Dark and light variants of one name take consecutive values with dark first, because "dark"
   * sorts before "light"; here they are 2131099684 and 2131099685.
   */
  public static final int accent_material_dark = 2131099684;
  public static final int accent_material_light = 2131099685;
  /**
   * The jump from 2131099685 to 2131099691 leaves five values that no field in this class holds.
   */
  public static final int background_floating_material_dark = 2131099691;
  public static final int background_floating_material_light = 2131099692;
  public static final int background_material_dark = 2131099693;
  public static final int background_material_light = 2131099694;
  public static final int bright_foreground_disabled_material_dark = 2131099705;
  public static final int bright_foreground_disabled_material_light = 2131099706;
  public static final int bright_foreground_inverse_material_dark = 2131099707;
  public static final int bright_foreground_inverse_material_light = 2131099708;
  public static final int bright_foreground_material_dark = 2131099709;
  public static final int bright_foreground_material_light = 2131099710;
  public static final int button_material_dark = 2131099718;
  public static final int button_material_light = 2131099719;
  /**
   * Another gap, from 2131099719 to 2131099806, shows the identifiers do not form a dense range,
   * so code must not step through them by counting.
   */
  public static final int dim_foreground_disabled_material_dark = 2131099806;
  public static final int dim_foreground_disabled_material_light = 2131099807;
  public static final int dim_foreground_material_dark = 2131099808;
  public static final int dim_foreground_material_light = 2131099809;
  public static final int foreground_material_dark = 2131099826;
  public static final int foreground_material_light = 2131099827;
  public static final int highlighted_text_material_dark = 2131099836;
  public static final int highlighted_text_material_light = 2131099837;
  public static final int material_blue_grey_800 = 2131099885;
  public static final int material_blue_grey_900 = 2131099886;
  public static final int material_blue_grey_950 = 2131099887;
  public static final int material_deep_teal_200 = 2131099922;
  public static final int material_deep_teal_500 = 2131099923;
  /**
   * Text ordering shows here: material_grey_50 (2131099980) comes after material_grey_300
   * (2131099979) because the character 5 sorts after 3, not by numeric size.
   */
  public static final int material_grey_100 = 2131099978;
  public static final int material_grey_300 = 2131099979;
  public static final int material_grey_50 = 2131099980;
  public static final int material_grey_600 = 2131099981;
  public static final int material_grey_800 = 2131099982;
  public static final int material_grey_850 = 2131099983;
  public static final int material_grey_900 = 2131099984;
  /**
   * The jump from 2131099984 to 2131100466 is the widest gap in the list.
   */
  public static final int notification_action_color_filter = 2131100466;
  public static final int notification_icon_bg_color = 2131100467;
  public static final int primary_dark_material_dark = 2131100480;
  public static final int primary_dark_material_light = 2131100481;
  public static final int primary_material_dark = 2131100482;
  public static final int primary_material_light = 2131100483;
  public static final int primary_text_default_material_dark = 2131100484;
  public static final int primary_text_default_material_light = 2131100485;
  public static final int primary_text_disabled_material_dark = 2131100486;
  public static final int primary_text_disabled_material_light = 2131100487;
  public static final int ripple_material_dark = 2131100490;
  public static final int ripple_material_light = 2131100491;
  public static final int secondary_text_default_material_dark = 2131100493;
  public static final int secondary_text_default_material_light = 2131100494;
  public static final int secondary_text_disabled_material_dark = 2131100495;
  public static final int secondary_text_disabled_material_light = 2131100496;
  public static final int switch_thumb_disabled_material_dark = 2131100504;
  public static final int switch_thumb_disabled_material_light = 2131100505;
  public static final int switch_thumb_material_dark = 2131100506;
  public static final int switch_thumb_material_light = 2131100507;
  public static final int switch_thumb_normal_material_dark = 2131100508;
  public static final int switch_thumb_normal_material_light = 2131100509;
  /**
   * tooltip_background_light, 2131100518, is the largest value declared in the class.
   */
  public static final int tooltip_background_dark = 2131100517;
  public static final int tooltip_background_light = 2131100518;

  static {
    // These assignments run once, when the class is initialized and before any outside read of the
    // four fields; each value must stay in the gap that matches its name's sorted position to keep
    // the ordering across the class.
    about_facebook_color = 2131099674;
    about_instagram_color = 2131099676;
    about_item_icon_color = 2131099677;
    about_play_store_color = 2131099679;
  }
}
