/*
 * Gives 536 names each a distinct int id, with no methods that read or change them. 388 fields get
 * their number on their own line. The other 148 are blank finals that the static block fills in.
 * The two kinds are interleaved so that, with names sorted by code point, the numbers rise by
 * exactly one from field to field, from 2131361792 to 2131362327. The static block runs once, when
 * the class is initialized, before any blank final can be read. The inline constants can be copied
 * into other classes at compile time and read without initializing this class.
 */
package in.darkmatter.gesturedrawingredesign;

/**
 * Numeric view and resource ids, laid out like an R.id class.
 * Some ids are assigned in the static initializer rather than inline.
 */
public final class ResourceIds {
    /**
     * Fields are ordered by the code points of their names, and the numbers follow that order.
     * Names starting with an uppercase letter, from ALT through Value, come before
     * about_providers. adView comes before ad_advertiser because 'V' sorts before '_'. cbMin10
     * comes before cbMin2 because the order goes character by character, not by numeric value. ALT
     * holds the lowest number, and every later field is exactly one higher, whether its value is
     * written inline or assigned in the static block.
     */
    public static final int ALT = 2131361792;
    public static final int Both = 2131361793;
    public static final int Butt = 2131361794;
    public static final int CCW = 2131361795;
    public static final int CTRL = 2131361796;
    public static final int CW = 2131361797;
    public static final int End = 2131361798;
    public static final int FUNCTION = 2131361799;
    public static final int META = 2131361800;
    public static final int None = 2131361801;
    public static final int Percent = 2131361802;
    public static final int Round = 2131361803;
    public static final int SHIFT = 2131361804;
    public static final int SYM = 2131361805;
    public static final int Square = 2131361806;
    public static final int Start = 2131361807;
    public static final int Text = 2131361808;
    public static final int Value = 2131361809;
    /**
     * A field initialized on its own line, like this one, is a constant variable. The compiler may
     * copy its number into any class that reads it, so a change here reaches those classes only
     * when they are recompiled. Such a read also does not trigger this class's static initializer.
     * Because they are compile-time constants, these fields can serve as switch case labels or
     * annotation values, which the blank finals cannot.
     */
    public static final int about_providers = 2131361810;
    public static final int action0 = 2131361811;
    public static final int action_about = 2131361812;
    public static final int action_bar = 2131361813;
    public static final int action_bar_activity_content = 2131361814;
    public static final int action_bar_container = 2131361815;
    public static final int action_bar_root = 2131361816;
    public static final int action_bar_spinner = 2131361817;
    public static final int action_bar_subtitle = 2131361818;
    public static final int action_bar_title = 2131361819;
    public static final int action_container = 2131361820;
    public static final int action_context_bar = 2131361821;
    public static final int action_divider = 2131361822;
    public static final int action_image = 2131361823;
    public static final int action_menu_divider = 2131361824;
    public static final int action_menu_presenter = 2131361825;
    public static final int action_mode_bar = 2131361826;
    public static final int action_mode_bar_stub = 2131361827;
    public static final int action_mode_close_button = 2131361828;
    public static final int action_refresh = 2131361829;
    public static final int action_settings = 2131361830;
    public static final int action_text = 2131361831;
    public static final int actions = 2131361832;
    public static final int activity_chooser_view_content = 2131361833;
    /**
     * A blank final, so its value arrives only in the static block. There it gets 2131361834,
     * which fills the gap between activity_chooser_view_content (2131361833) and ad_advertiser
     * (2131361835) and keeps the run of consecutive numbers unbroken. Reading this field from
     * another class is a real field access at run time, not an inlined constant. The first such
     * read initializes this class.
     */
    public static final int adView;
    public static final int ad_advertiser = 2131361835;
    public static final int ad_app_icon = 2131361836;
    public static final int ad_body = 2131361837;
    public static final int ad_call_to_action = 2131361838;
    public static final int ad_headline = 2131361839;
    public static final int ad_media = 2131361840;
    public static final int ad_price = 2131361841;
    public static final int ad_stars = 2131361842;
    public static final int ad_store = 2131361843;
    public static final int add = 2131361844;
    public static final int adjustNothing = 2131361845;
    public static final int adjustPan = 2131361846;
    public static final int adjustResize = 2131361847;
    public static final int adjustUnspecified = 2131361848;
    public static final int adjust_height = 2131361849;
    public static final int adjust_width = 2131361850;
    public static final int alertTitle = 2131361851;
    public static final int all = 2131361852;
    public static final int always = 2131361853;
    /**
     * Assigned 2131361854 in the static block. That sits exactly between always (2131361853) and
     * async (2131361855), matching its place in the name order.
     */
    public static final int app_bar_layout;
    public static final int async = 2131361855;
    public static final int auto = 2131361856;
    public static final int automatic = 2131361857;
    public static final int banner_body = 2131361858;
    public static final int banner_content_root = 2131361859;
    public static final int banner_image = 2131361860;
    public static final int banner_root = 2131361861;
    public static final int banner_title = 2131361862;
    public static final int barrier = 2131361863;
    public static final int beginning = 2131361864;
    public static final int blocking = 2131361865;
    public static final int body_scroll = 2131361866;
    public static final int bottom = 2131361867;
    public static final int box_count = 2131361868;
    public static final int browser_actions_header_text = 2131361869;
    public static final int browser_actions_menu_item_icon = 2131361870;
    public static final int browser_actions_menu_item_text = 2131361871;
    public static final int browser_actions_menu_items = 2131361872;
    public static final int browser_actions_menu_view = 2131361873;
    /**
     * Thirty blank finals in a row, from btn_accLogout through btn_startPractice. The static block
     * gives them 2131361874 through 2131361903, one number each in declaration order. That is why
     * the inline run before them stops at browser_actions_menu_view (2131361873) and picks up
     * again at button (2131361904).
     */
    public static final int btn_accLogout;
    public static final int btn_accManageSubs;
    public static final int btn_accPurchaseSubs;
    public static final int btn_addRound;
    public static final int btn_back;
    public static final int btn_blackNWhite;
    public static final int btn_buySubs;
    public static final int btn_drawMode;
    public static final int btn_emptyView;
    public static final int btn_enableSound;
    public static final int btn_facebookLogin;
    public static final int btn_flip;
    public static final int btn_login;
    public static final int btn_loginCreateAccount;
    public static final int btn_pause;
    public static final int btn_practiceAddCustomImgCount;
    public static final int btn_practiceAddCustomInterval;
    public static final int btn_practiceRemoveCustomImgCount;
    public static final int btn_practiceRemoveCustomInterval;
    public static final int btn_register;
    public static final int btn_resetPassword;
    public static final int btn_retry;
    public static final int btn_reviewImages;
    public static final int btn_roundDelete;
    public static final int btn_roundEdit;
    public static final int btn_rp;
    public static final int btn_rpLogin;
    public static final int btn_showGrid;
    public static final int btn_showTimer;
    public static final int btn_startPractice;
    /**
     * Resumes the inline numbering at 2131361904, one past the last value the static block gives
     * the preceding btn_ group (btn_startPractice, 2131361903).
     */
    public static final int button = 2131361904;
    public static final int buttonPanel = 2131361905;
    public static final int cancel_action = 2131361906;
    public static final int cancel_button = 2131361907;
    public static final int cbMin1 = 2131361908;
    public static final int cbMin10 = 2131361909;
    public static final int cbMin2 = 2131361910;
    public static final int cbMin5 = 2131361911;
    public static final int cbNum10 = 2131361912;
    public static final int cbNum100 = 2131361913;
    public static final int cbNum20 = 2131361914;
    public static final int cbNum40 = 2131361915;
    public static final int cbNum60 = 2131361916;
    /**
     * Inline and blank-final fields alternate inside this cb group. cbNum60 is inline at
     * 2131361916. cbNumAll and cbSecs30 take 2131361917 and 2131361918 from the static block, and
     * cbSecs45 is inline again at 2131361919. The numbers stay consecutive across that switch.
     */
    public static final int cbNumAll;
    public static final int cbSecs30;
    public static final int cbSecs45 = 2131361919;
    /**
     * Placed after cbSecs45 because 'S' sorts before '_'. It gets 2131361920 from the static
     * block, between cbSecs45 (2131361919) and center (2131361921).
     */
    public static final int cb_practiceRandom;
    public static final int center = 2131361921;
    public static final int center_horizontal = 2131361922;
    public static final int center_vertical = 2131361923;
    public static final int chains = 2131361924;
    public static final int checkbox = 2131361925;
    public static final int chronometer = 2131361926;
    public static final int circle = 2131361927;
    /**
     * These two blank finals get 2131361928 and 2131361929, between circle (2131361927) and
     * clip_horizontal (2131361930). The name with the longer shared prefix, circle, comes first.
     */
    public static final int circle_view_opacity;
    public static final int circle_view_width;
    public static final int clip_horizontal = 2131361930;
    public static final int clip_vertical = 2131361931;
    public static final int collapseActionView = 2131361932;
    public static final int collapse_button = 2131361933;
    public static final int com_facebook_body_frame = 2131361934;
    public static final int com_facebook_button_xout = 2131361935;
    public static final int com_facebook_device_auth_instructions = 2131361936;
    public static final int com_facebook_fragment_container = 2131361937;
    public static final int com_facebook_login_fragment_progress_bar = 2131361938;
    public static final int com_facebook_smart_instructions_0 = 2131361939;
    public static final int com_facebook_smart_instructions_or = 2131361940;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131361941;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131361942;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131361943;
    public static final int confirmation_code = 2131361944;
    public static final int container = 2131361945;
    /**
     * These three blank finals take 2131361946 to 2131361948. They continue directly from
     * container (2131361945), the inline field whose name is their common prefix, and end just
     * before content (2131361949).
     */
    public static final int container_manageSubd;
    public static final int container_menu;
    public static final int container_rest_interval;
    public static final int content = 2131361949;
    public static final int contentPanel = 2131361950;
    /**
     * Gets 2131361951 from the static block, between contentPanel (2131361950) and coordinator
     * (2131361952). 'P' sorts before '_', which sorts before 'o', so contentPanel comes first and
     * coordinator follows.
     */
    public static final int content_account;
    public static final int coordinator = 2131361952;
    public static final int cpv_arrow_right = 2131361953;
    public static final int cpv_color_image_view = 2131361954;
    public static final int cpv_color_panel_new = 2131361955;
    public static final int cpv_color_panel_old = 2131361956;
    public static final int cpv_color_panel_view = 2131361957;
    public static final int cpv_color_picker_view = 2131361958;
    public static final int cpv_hex = 2131361959;
    public static final int cpv_preference_preview_color_panel = 2131361960;
    public static final int custom = 2131361961;
    public static final int customPanel = 2131361962;
    public static final int dark = 2131361963;
    public static final int dbx_bottom_bar = 2131361964;
    public static final int dbx_bottom_bar_cancel_button = 2131361965;
    public static final int dbx_bottom_bar_ok_button = 2131361966;
    public static final int dbx_bottom_space = 2131361967;
    public static final int dbx_button_bar = 2131361968;
    public static final int dbx_button_container = 2131361969;
    public static final int dbx_icon = 2131361970;
    public static final int dbx_install_main = 2131361971;
    public static final int dbx_install_sub = 2131361972;
    public static final int dbx_install_title = 2131361973;
    public static final int dbx_main_container = 2131361974;
    public static final int dbx_separator = 2131361975;
    public static final int dbx_top_space = 2131361976;
    public static final int decor_content_parent = 2131361977;
    public static final int default_activity_button = 2131361978;
    public static final int description = 2131361979;
    public static final int design_bottom_sheet = 2131361980;
    public static final int design_menu_item_action_area = 2131361981;
    public static final int design_menu_item_action_area_stub = 2131361982;
    public static final int design_menu_item_text = 2131361983;
    public static final int design_navigation_view = 2131361984;
    public static final int dimensions = 2131361985;
    public static final int direct = 2131361986;
    public static final int disableHome = 2131361987;
    public static final int display_always = 2131361988;
    public static final int divider = 2131361989;
    /**
     * The three draw fields take 2131361990 to 2131361992 in the static block. divider
     * (2131361989) comes just before them, and edit_query (2131361993) carries on inline after
     * them.
     */
    public static final int draw_color_palette;
    public static final int draw_tools;
    public static final int draw_view;
    public static final int edit_query = 2131361993;
    public static final int edit_text = 2131361994;
    /**
     * empty_subsc and empty_view take 2131361995 and 2131361996 from the static block, but
     * empty_view_image right after them is inline at 2131361997. A shared name prefix alone does
     * not decide which kind of initialization a field gets.
     */
    public static final int empty_subsc;
    public static final int empty_view;
    public static final int empty_view_image = 2131361997;
    public static final int end = 2131361998;
    public static final int end_padder = 2131361999;
    public static final int enterAlways = 2131362000;
    public static final int enterAlwaysCollapsed = 2131362001;
    /**
     * error_view and et_dialogEditTextChild get 2131362002 and 2131362003. They sit between the
     * inline fields enterAlwaysCollapsed (2131362001) and exitUntilCollapsed (2131362004).
     */
    public static final int error_view;
    public static final int et_dialogEditTextChild;
    public static final int exitUntilCollapsed = 2131362004;
    public static final int expand_activities_button = 2131362005;
    public static final int expanded_menu = 2131362006;
    public static final int fab_send_drawing = 2131362007;
    public static final int fill = 2131362008;
    public static final int fill_horizontal = 2131362009;
    public static final int fill_vertical = 2131362010;
    public static final int filled = 2131362011;
    public static final int fixed = 2131362012;
    public static final int forever = 2131362013;
    /**
     * Gets 2131362014 in the static block, between forever (2131362013) and fragment (2131362015).
     */
    public static final int frag_container;
    public static final int fragment = 2131362015;
    public static final int ghost_view = 2131362016;
    public static final int gone = 2131362017;
    public static final int gridView = 2131362018;
    public static final int group_divider = 2131362019;
    public static final int groups = 2131362020;
    public static final int home = 2131362021;
    public static final int homeAsUp = 2131362022;
    public static final int icon = 2131362023;
    public static final int icon_group = 2131362024;
    public static final int icon_only = 2131362025;
    public static final int ifRoom = 2131362026;
    public static final int image = 2131362027;
    public static final int imageView = 2131362028;
    public static final int image_close_drawing = 2131362029;
    /**
     * Seven image_color fields take 2131362030 through 2131362036 in the static block. The inline
     * image_content_root at 2131362037 then separates them from the image_draw group, which
     * continues at 2131362038.
     */
    public static final int image_color_black;
    public static final int image_color_blue;
    public static final int image_color_brown;
    public static final int image_color_green;
    public static final int image_color_pink;
    public static final int image_color_red;
    public static final int image_color_yellow;
    public static final int image_content_root = 2131362037;
    /**
     * Six blank finals, 2131362038 through 2131362043, in declaration order from image_draw_color
     * to image_draw_width. image_root (2131362044) follows inline.
     */
    public static final int image_draw_color;
    public static final int image_draw_eraser;
    public static final int image_draw_opacity;
    public static final int image_draw_redo;
    public static final int image_draw_undo;
    public static final int image_draw_width;
    public static final int image_root = 2131362044;
    public static final int image_view = 2131362045;
    public static final int include = 2131362046;
    public static final int info = 2131362047;
    public static final int inline = 2131362048;
    public static final int invisible = 2131362049;
    public static final int italic = 2131362050;
    public static final int item_icon = 2131362051;
    public static final int item_touch_helper_previous_elevation = 2131362052;
    /**
     * Eight iv_ fields, iv_boardImage to iv_practiceImagesSource, get 2131362053 through
     * 2131362060. The last inline value before them is item_touch_helper_previous_elevation
     * (2131362052), and the next is labeled (2131362061).
     */
    public static final int iv_boardImage;
    public static final int iv_emptyView;
    public static final int iv_gridImage;
    public static final int iv_libItem;
    public static final int iv_libSourceIcon;
    public static final int iv_libSourceLocked;
    public static final int iv_poseThumb;
    public static final int iv_practiceImagesSource;
    public static final int labeled = 2131362061;
    public static final int large = 2131362062;
    public static final int largeLabel = 2131362063;
    public static final int left = 2131362064;
    public static final int left_bottom = 2131362065;
    public static final int left_top = 2131362066;
    /**
     * Gets 2131362067, between left_top (2131362066) and light (2131362068). login_view below
     * follows the same pattern with 2131362074, between list_item (2131362073) and masked
     * (2131362075).
     */
    public static final int lib_loading;
    public static final int light = 2131362068;
    public static final int line1 = 2131362069;
    public static final int line3 = 2131362070;
    public static final int line_view = 2131362071;
    public static final int listMode = 2131362072;
    public static final int list_item = 2131362073;
    public static final int login_view;
    public static final int masked = 2131362075;
    public static final int media_actions = 2131362076;
    public static final int menu_action_delete = 2131362077;
    public static final int menu_action_rename = 2131362078;
    public static final int menu_add_library = 2131362079;
    public static final int menu_lib_source_dropbox = 2131362080;
    public static final int menu_lib_source_folder = 2131362081;
    public static final int menu_lib_source_gallery = 2131362082;
    public static final int menu_lib_source_my_lib = 2131362083;
    public static final int menu_lib_source_online = 2131362084;
    public static final int menu_lib_source_pintrest = 2131362085;
    public static final int menu_save_round = 2131362086;
    public static final int message = 2131362087;
    public static final int message_body = 2131362088;
    public static final int message_title = 2131362089;
    public static final int middle = 2131362090;
    public static final int mini = 2131362091;
    public static final int modal_content_root = 2131362092;
    public static final int modal_root = 2131362093;
    public static final int mtrl_child_content_container = 2131362094;
    public static final int mtrl_internal_children_alpha_tag = 2131362095;
    public static final int multiply = 2131362096;
    /**
     * Gets 2131362097 in the static block, directly before the inline navigation_3d (2131362098).
     * A name that is a prefix of other names sorts ahead of them.
     */
    public static final int navigation;
    public static final int navigation_3d = 2131362098;
    public static final int navigation_account = 2131362099;
    public static final int navigation_header_container = 2131362100;
    public static final int navigation_library = 2131362101;
    public static final int navigation_practice = 2131362102;
    public static final int navigation_stats = 2131362103;
    public static final int never = 2131362104;
    public static final int never_display = 2131362105;
    public static final int nnf_action_createdir = 2131362106;
    public static final int nnf_button_cancel = 2131362107;
    public static final int nnf_button_container = 2131362108;
    public static final int nnf_button_ok = 2131362109;
    public static final int nnf_button_ok_newfile = 2131362110;
    public static final int nnf_buttons_container = 2131362111;
    public static final int nnf_current_dir = 2131362112;
    public static final int nnf_item_container = 2131362113;
    public static final int nnf_newfile_button_container = 2131362114;
    public static final int nnf_picker_toolbar = 2131362115;
    public static final int nnf_text_filename = 2131362116;
    public static final int no_gravity = 2131362117;
    public static final int none = 2131362118;
    public static final int normal = 2131362119;
    public static final int notification_background = 2131362120;
    public static final int notification_main_column = 2131362121;
    public static final int notification_main_column_container = 2131362122;
    public static final int ogl_modelRendererContainer = 2131362123;
    public static final int open_graph = 2131362124;
    public static final int outline = 2131362125;
    public static final int packed = 2131362126;
    public static final int page = 2131362127;
    public static final int parallax = 2131362128;
    public static final int parent = 2131362129;
    public static final int parentPanel = 2131362130;
    public static final int parent_matrix = 2131362131;
    public static final int percent = 2131362132;
    public static final int pin = 2131362133;
    public static final int pinterest_login_view = 2131362134;
    public static final int preset = 2131362135;
    public static final int progressBar = 2131362136;
    public static final int progressContainer = 2131362137;
    /**
     * progressDialogImage (2131362138) and progressRefresh (2131362140) are blank finals. They sit
     * on either side of the inline progressLoading (2131362139), so both kinds alternate one field
     * at a time here.
     */
    public static final int progressDialogImage;
    public static final int progressLoading = 2131362139;
    public static final int progressRefresh;
    public static final int progress_bar = 2131362141;
    public static final int progress_circular = 2131362142;
    public static final int progress_horizontal = 2131362143;
    /**
     * progress_timer and progress_view take 2131362144 and 2131362145, after the inline
     * progress_horizontal (2131362143) and before radio (2131362146).
     */
    public static final int progress_timer;
    public static final int progress_view;
    public static final int radio = 2131362146;
    /**
     * A mixed run. rbImageCount and rbTimeInterval are 2131362147 and 2131362148 from the static
     * block. rb_customIntervalHours and rb_customIntervalMinutes are inline at 2131362149 and
     * 2131362150. rb_customIntervalSeconds and the three rb_practice fields take 2131362151
     * through 2131362154 from the static block.
     */
    public static final int rbImageCount;
    public static final int rbTimeInterval;
    public static final int rb_customIntervalHours = 2131362149;
    public static final int rb_customIntervalMinutes = 2131362150;
    public static final int rb_customIntervalSeconds;
    public static final int rb_practiceImages;
    public static final int rb_practiceRounds;
    public static final int rb_practiceSession;
    public static final int recyclerView1 = 2131362155;
    /**
     * Comes after recyclerView1 (2131362155) because 'V' sorts before '_'. It gets 2131362156 in
     * the static block, and regular follows inline at 2131362157.
     */
    public static final int recycler_view;
    public static final int regular = 2131362157;
    /**
     * rest_timer and rg_customInterval get 2131362158 and 2131362159 in the static block. right
     * continues inline at 2131362160.
     */
    public static final int rest_timer;
    public static final int rg_customInterval;
    public static final int right = 2131362160;
    public static final int right_bottom = 2131362161;
    public static final int right_icon = 2131362162;
    public static final int right_side = 2131362163;
    public static final int right_top = 2131362164;
    public static final int root = 2131362165;
    public static final int rv_addRoundOptions = 2131362166;
    /**
     * rv_libSource and rv_roundProfiles take 2131362167 and 2131362168. They follow the inline
     * rv_addRoundOptions (2131362166) and come before save_image_matrix (2131362169).
     */
    public static final int rv_libSource;
    public static final int rv_roundProfiles;
    public static final int save_image_matrix = 2131362169;
    public static final int save_non_transition_alpha = 2131362170;
    public static final int save_scale_type = 2131362171;
    public static final int screen = 2131362172;
    public static final int scroll = 2131362173;
    public static final int scrollIndicatorDown = 2131362174;
    public static final int scrollIndicatorUp = 2131362175;
    public static final int scrollView = 2131362176;
    public static final int scrollable = 2131362177;
    public static final int search_badge = 2131362178;
    public static final int search_bar = 2131362179;
    public static final int search_button = 2131362180;
    public static final int search_close_btn = 2131362181;
    public static final int search_edit_frame = 2131362182;
    public static final int search_go_btn = 2131362183;
    public static final int search_mag_icon = 2131362184;
    public static final int search_plate = 2131362185;
    public static final int search_src_text = 2131362186;
    public static final int search_voice_btn = 2131362187;
    /**
     * The two seekBar fields get 2131362188 and 2131362189. The uppercase 'B' puts them before
     * select_dialog_listview (2131362190), since uppercase letters sort ahead of lowercase ones.
     */
    public static final int seekBar_opacity;
    public static final int seekBar_width;
    public static final int select_dialog_listview = 2131362190;
    public static final int selected = 2131362191;
    public static final int seperator_days;
    public static final int sessionTime = 2131362193;
    public static final int shades_divider = 2131362194;
    public static final int shades_layout = 2131362195;
    public static final int shortcut = 2131362196;
    public static final int showCustom = 2131362197;
    public static final int showHome = 2131362198;
    public static final int showTitle = 2131362199;
    /**
     * Gets 2131362200, between showTitle (2131362199) and small (2131362201).
     */
    public static final int signInWithGoogle;
    public static final int small = 2131362201;
    public static final int smallLabel = 2131362202;
    public static final int snackbar_action = 2131362203;
    public static final int snackbar_text = 2131362204;
    public static final int snap = 2131362205;
    public static final int snapMargins = 2131362206;
    public static final int spacer = 2131362207;
    public static final int split_action_bar = 2131362208;
    public static final int spread = 2131362209;
    public static final int spread_inside = 2131362210;
    public static final int square = 2131362211;
    public static final int src_atop = 2131362212;
    public static final int src_in = 2131362213;
    public static final int src_over = 2131362214;
    public static final int standard = 2131362215;
    public static final int start = 2131362216;
    public static final int status_bar_latest_event_content = 2131362217;
    public static final int stretch = 2131362218;
    public static final int submenuarrow = 2131362219;
    public static final int submit_area = 2131362220;
    /**
     * swipe_refresh_layout and switch_enableDarkTheme take 2131362221 and 2131362222. The inline
     * tabMode comes next at 2131362223.
     */
    public static final int swipe_refresh_layout;
    public static final int switch_enableDarkTheme;
    public static final int tabMode = 2131362223;
    public static final int tag_transition_group = 2131362224;
    public static final int tag_unhandled_key_event_manager = 2131362225;
    public static final int tag_unhandled_key_listeners = 2131362226;
    public static final int text = 2131362227;
    public static final int text2 = 2131362228;
    public static final int textSpacerNoButtons = 2131362229;
    public static final int textSpacerNoTitle = 2131362230;
    public static final int textStart = 2131362231;
    public static final int textView = 2131362232;
    public static final int textView2 = 2131362233;
    public static final int textView3 = 2131362234;
    public static final int textView5 = 2131362235;
    public static final int textView7 = 2131362236;
    public static final int text_input_password_toggle = 2131362237;
    public static final int textinput_counter = 2131362238;
    public static final int textinput_error = 2131362239;
    public static final int textinput_helper_text = 2131362240;
    /**
     * Nine til_ fields in a row, til_dialogEditText to til_rpUsername. The static block gives them
     * 2131362241 through 2131362249. textinput_helper_text (2131362240) comes before them and time
     * (2131362250) after.
     */
    public static final int til_dialogEditText;
    public static final int til_img_count;
    public static final int til_interval;
    public static final int til_loginPassword;
    public static final int til_loginUsername;
    public static final int til_registerEmail;
    public static final int til_registerName;
    public static final int til_registerPassword;
    public static final int til_rpUsername;
    public static final int time = 2131362250;
    public static final int title = 2131362251;
    public static final int titleDividerNoCustom = 2131362252;
    public static final int title_template = 2131362253;
    /**
     * Gets 2131362254, between title_template (2131362253) and top (2131362255).
     */
    public static final int toolbar;
    public static final int top = 2131362255;
    public static final int topPanel = 2131362256;
    public static final int touch_outside = 2131362257;
    public static final int transition_current_scene = 2131362258;
    public static final int transition_layout_save = 2131362259;
    public static final int transition_position = 2131362260;
    public static final int transition_scene_layoutid_cache = 2131362261;
    public static final int transition_transform = 2131362262;
    public static final int transparency_layout = 2131362263;
    public static final int transparency_seekbar = 2131362264;
    public static final int transparency_text = 2131362265;
    public static final int transparency_title = 2131362266;
    /**
     * Most tv_ fields are blank finals. Three inline ones break up the group: tv_date
     * (2131362271), tv_icon (2131362274) and tv_size (2131362292). The static block assigns the
     * surrounding numbers, 2131362267 through 2131362300, leaving out exactly those three.
     */
    public static final int tv_accountName;
    public static final int tv_addRoundMenuDesc;
    public static final int tv_addRoundMenuTitle;
    public static final int tv_boardName;
    public static final int tv_date = 2131362271;
    public static final int tv_emptyViewMessage;
    public static final int tv_emptyViewMsgDesc;
    public static final int tv_icon = 2131362274;
    public static final int tv_itemRoundName;
    public static final int tv_itemRounds;
    public static final int tv_iv_libSourceDesc;
    public static final int tv_iv_libSourceName;
    public static final int tv_libName;
    public static final int tv_libViewImages;
    public static final int tv_networkErrorDesc;
    public static final int tv_networkErrorTitle;
    public static final int tv_noLibSelMsg;
    public static final int tv_poseCategory;
    public static final int tv_practiceCustomImageCount;
    public static final int tv_practiceCustomInterval;
    public static final int tv_practiceDetails;
    public static final int tv_practiceImagesSource;
    public static final int tv_practiceModeDesc;
    public static final int tv_practiceRoundName;
    public static final int tv_regPrivacy;
    public static final int tv_size = 2131362292;
    public static final int tv_subsDesc;
    public static final int tv_subsName;
    public static final int tv_subsPricingDesc;
    public static final int tv_subscDesc;
    public static final int tv_timeSpentDays;
    public static final int tv_timeSpentHours;
    public static final int tv_timeSpentMinutes;
    public static final int tv_timeSpentSec;
    public static final int tv_title = 2131362301;
    public static final int txt_date = 2131362302;
    public static final int txt_size = 2131362303;
    public static final int uniform = 2131362304;
    public static final int unknown = 2131362305;
    public static final int unlabeled = 2131362306;
    public static final int up = 2131362307;
    public static final int useLogo = 2131362308;
    /**
     * view_divider and view_lockedRound get 2131362309 and 2131362310. The inline
     * view_offset_helper takes 2131362311. The nine view_practice fields and view_selected then
     * take 2131362312 through 2131362321, just before visible (2131362322).
     */
    public static final int view_divider;
    public static final int view_lockedRound;
    public static final int view_offset_helper = 2131362311;
    public static final int view_practiceCustomImgCount;
    public static final int view_practiceCustomInterval;
    public static final int view_practiceImageCount;
    public static final int view_practiceImageDetails;
    public static final int view_practiceImgCount;
    public static final int view_practiceInterval;
    public static final int view_practiceIntervalPick;
    public static final int view_practiceLibPick;
    public static final int view_practiceRoundPick;
    public static final int view_selected;
    public static final int visible = 2131362322;
    /**
     * Gets 2131362323 in the static block, between visible (2131362322) and wide (2131362324).
     */
    public static final int vp_slides;
    public static final int wide = 2131362324;
    public static final int withText = 2131362325;
    public static final int wrap = 2131362326;
    /**
     * The highest id, 2131362327. It is 535 above ALT's 2131361792, which matches 536 fields with
     * no gaps and no repeats. Keeping the run unbroken after a new name is inserted in the middle
     * of the order means shifting every later number by one.
     */
    public static final int wrap_content = 2131362327;

    static {
        // Java requires every blank final above to be assigned exactly once here, before class
        // initialization finishes. Dropping a line or assigning a field twice is a compile error.
        // The block runs once, when the class is first initialized, for example on the first read
        // of one of these fields or the first constructor call. The assignments follow declaration
        // order, so the values climb as the block goes on.
        adView = 2131361834;
        app_bar_layout = 2131361854;
        btn_accLogout = 2131361874;
        btn_accManageSubs = 2131361875;
        btn_accPurchaseSubs = 2131361876;
        btn_addRound = 2131361877;
        btn_back = 2131361878;
        btn_blackNWhite = 2131361879;
        btn_buySubs = 2131361880;
        btn_drawMode = 2131361881;
        btn_emptyView = 2131361882;
        btn_enableSound = 2131361883;
        btn_facebookLogin = 2131361884;
        btn_flip = 2131361885;
        btn_login = 2131361886;
        btn_loginCreateAccount = 2131361887;
        btn_pause = 2131361888;
        btn_practiceAddCustomImgCount = 2131361889;
        btn_practiceAddCustomInterval = 2131361890;
        btn_practiceRemoveCustomImgCount = 2131361891;
        btn_practiceRemoveCustomInterval = 2131361892;
        btn_register = 2131361893;
        btn_resetPassword = 2131361894;
        btn_retry = 2131361895;
        btn_reviewImages = 2131361896;
        btn_roundDelete = 2131361897;
        btn_roundEdit = 2131361898;
        btn_rp = 2131361899;
        btn_rpLogin = 2131361900;
        btn_showGrid = 2131361901;
        btn_showTimer = 2131361902;
        btn_startPractice = 2131361903;
        // Together with btn_startPractice just above, this shows how the block skips the inline
        // numbers. The jump from 2131361903 to 2131361917 leaves out 2131361904 through
        // 2131361916, which belong to the inline fields button through cbNum60.
        cbNumAll = 2131361917;
        cbSecs30 = 2131361918;
        cb_practiceRandom = 2131361920;
        circle_view_opacity = 2131361928;
        circle_view_width = 2131361929;
        container_manageSubd = 2131361946;
        container_menu = 2131361947;
        container_rest_interval = 2131361948;
        content_account = 2131361951;
        draw_color_palette = 2131361990;
        draw_tools = 2131361991;
        draw_view = 2131361992;
        empty_subsc = 2131361995;
        empty_view = 2131361996;
        error_view = 2131362002;
        et_dialogEditTextChild = 2131362003;
        frag_container = 2131362014;
        image_color_black = 2131362030;
        image_color_blue = 2131362031;
        image_color_brown = 2131362032;
        image_color_green = 2131362033;
        image_color_pink = 2131362034;
        image_color_red = 2131362035;
        image_color_yellow = 2131362036;
        image_draw_color = 2131362038;
        image_draw_eraser = 2131362039;
        image_draw_opacity = 2131362040;
        image_draw_redo = 2131362041;
        image_draw_undo = 2131362042;
        image_draw_width = 2131362043;
        iv_boardImage = 2131362053;
        iv_emptyView = 2131362054;
        iv_gridImage = 2131362055;
        iv_libItem = 2131362056;
        iv_libSourceIcon = 2131362057;
        iv_libSourceLocked = 2131362058;
        iv_poseThumb = 2131362059;
        iv_practiceImagesSource = 2131362060;
        // These two assignments are 2131362067 and 2131362074. The gap between them belongs to
        // seven inline fields, from light through masked's predecessor list_item.
        lib_loading = 2131362067;
        login_view = 2131362074;
        navigation = 2131362097;
        progressDialogImage = 2131362138;
        progressRefresh = 2131362140;
        progress_timer = 2131362144;
        progress_view = 2131362145;
        rbImageCount = 2131362147;
        rbTimeInterval = 2131362148;
        rb_customIntervalSeconds = 2131362151;
        rb_practiceImages = 2131362152;
        rb_practiceRounds = 2131362153;
        rb_practiceSession = 2131362154;
        recycler_view = 2131362156;
        rest_timer = 2131362158;
        rg_customInterval = 2131362159;
        rv_libSource = 2131362167;
        rv_roundProfiles = 2131362168;
        seekBar_opacity = 2131362188;
        seekBar_width = 2131362189;
        seperator_days = 2131362192;
        signInWithGoogle = 2131362200;
        swipe_refresh_layout = 2131362221;
        switch_enableDarkTheme = 2131362222;
        til_dialogEditText = 2131362241;
        til_img_count = 2131362242;
        til_interval = 2131362243;
        til_loginPassword = 2131362244;
        til_loginUsername = 2131362245;
        til_registerEmail = 2131362246;
        til_registerName = 2131362247;
        til_registerPassword = 2131362248;
        til_rpUsername = 2131362249;
        toolbar = 2131362254;
        tv_accountName = 2131362267;
        tv_addRoundMenuDesc = 2131362268;
        tv_addRoundMenuTitle = 2131362269;
        tv_boardName = 2131362270;
        tv_emptyViewMessage = 2131362272;
        tv_emptyViewMsgDesc = 2131362273;
        tv_itemRoundName = 2131362275;
        tv_itemRounds = 2131362276;
        tv_iv_libSourceDesc = 2131362277;
        tv_iv_libSourceName = 2131362278;
        tv_libName = 2131362279;
        tv_libViewImages = 2131362280;
        tv_networkErrorDesc = 2131362281;
        tv_networkErrorTitle = 2131362282;
        tv_noLibSelMsg = 2131362283;
        tv_poseCategory = 2131362284;
        tv_practiceCustomImageCount = 2131362285;
        tv_practiceCustomInterval = 2131362286;
        tv_practiceDetails = 2131362287;
        tv_practiceImagesSource = 2131362288;
        tv_practiceModeDesc = 2131362289;
        tv_practiceRoundName = 2131362290;
        tv_regPrivacy = 2131362291;
        tv_subsDesc = 2131362293;
        tv_subsName = 2131362294;
        tv_subsPricingDesc = 2131362295;
        tv_subscDesc = 2131362296;
        tv_timeSpentDays = 2131362297;
        tv_timeSpentHours = 2131362298;
        tv_timeSpentMinutes = 2131362299;
        tv_timeSpentSec = 2131362300;
        view_divider = 2131362309;
        view_lockedRound = 2131362310;
        view_practiceCustomImgCount = 2131362312;
        view_practiceCustomInterval = 2131362313;
        view_practiceImageCount = 2131362314;
        view_practiceImageDetails = 2131362315;
        view_practiceImgCount = 2131362316;
        view_practiceInterval = 2131362317;
        view_practiceIntervalPick = 2131362318;
        view_practiceLibPick = 2131362319;
        view_practiceRoundPick = 2131362320;
        view_selected = 2131362321;
        // This is the last assignment. Once it runs, all 148 blank finals hold their values. Every
        // step in the block assigns a plain int literal, and none of those assignments can throw.
        vp_slides = 2131362323;
    }

    /**
     * A public no-argument constructor. Because every field is static, an instance carries no
     * state of its own. Calling it still initializes the class, running the static block first if
     * it has not run yet. The class is final, so it cannot be subclassed.
     */
    public ResourceIds() {
    }
}
