package com.wellatro.news;

// This excerpt shows one section of the R$id class: a run of view ID constants, each holding a fixed resource identifier. The other sections of the class declare the remaining constants.
public final class R$id {
  /**
   * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte, type byte, then a
   * 16-bit entry index. For 0x7f0a08bd that is package 0x7f, type 0x0a and entry 0x08bd (2237).
   * Because the top byte is 0x7f, below 0x80, every value here is a positive int; this one is
   * 2131364029. These are static final int constants, so javac copies each value into any class
   * that reads it. A class compiled against one value keeps that value until it is recompiled,
   * even if the number here changes.
   */
  public static final int index_rate2 = 0x7f0a08bd;
  public static final int index_rate3 = 0x7f0a08be;
  public static final int index_ratio1 = 0x7f0a08bf;
  public static final int index_ratio2 = 0x7f0a08c0;
  public static final int index_ratio3 = 0x7f0a08c1;
  public static final int index_tag = 0x7f0a08c2;
  public static final int index_value1 = 0x7f0a08c3;
  public static final int index_value2 = 0x7f0a08c4;
  public static final int index_value3 = 0x7f0a08c5;
  /**
   * Names run in ascending ASCII order, and the entry index rises with them. So "indicate"
   * (0x08c6) comes before "indicateContainer" (0x08c7), which comes before "indicator" (0x08c8). A
   * shorter name sorts ahead of any longer name it is a prefix of.
   */
  public static final int indicate = 0x7f0a08c6;
  public static final int indicateContainer = 0x7f0a08c7;
  public static final int indicator = 0x7f0a08c8;
  public static final int indicator_comment = 0x7f0a08c9;
  public static final int indicator_more = 0x7f0a08ca;
  public static final int info = 0x7f0a08cb;
  public static final int inline_recommend_wemedia_view = 0x7f0a08cc;
  public static final int inner_bottom_panel = 0x7f0a08cd;
  public static final int inner_version_config = 0x7f0a08ce;
  public static final int inner_version_edit = 0x7f0a08cf;
  public static final int inputName = 0x7f0a08d0;
  public static final int inputPhone = 0x7f0a08d1;
  public static final int inside = 0x7f0a08d2;
  public static final int install_progress = 0x7f0a08d3;
  public static final int instructions = 0x7f0a08d4;
  /**
   * "interCut" sorts before "interestView" because uppercase 'C' (0x43) is below lowercase 'e'
   * (0x65) in ASCII.
   */
  public static final int interCut = 0x7f0a08d5;
  public static final int interestView = 0x7f0a08d6;
  public static final int interest_crow_close_icon = 0x7f0a08d7;
  public static final int interest_crow_guide_avatar_icon = 0x7f0a08d8;
  public static final int interest_crow_guide_title_icon = 0x7f0a08d9;
  public static final int interest_crow_item_flow_list = 0x7f0a08da;
  public static final int interest_crow_item_tag_icon = 0x7f0a08db;
  public static final int interest_crow_item_title_txt = 0x7f0a08dc;
  public static final int interest_crow_open_homepage = 0x7f0a08dd;
  public static final int interest_crow_recyclerView = 0x7f0a08de;
  public static final int interest_crow_select_count_txt = 0x7f0a08df;
  public static final int interest_details_content_txt = 0x7f0a08e0;
  public static final int interest_details_count_txt = 0x7f0a08e1;
  public static final int interest_icon = 0x7f0a08e2;
  public static final int interest_layout = 0x7f0a08e3;
  public static final int interest_name = 0x7f0a08e4;
  public static final int interest_parent = 0x7f0a08e5;
  public static final int interest_title = 0x7f0a08e6;
  public static final int introduction = 0x7f0a08e7;
  public static final int invisible = 0x7f0a08e8;
  public static final int invitecode = 0x7f0a08e9;
  public static final int is_author = 0x7f0a08ea;
  public static final int is_followed_tag = 0x7f0a08eb;
  public static final int italic = 0x7f0a08ec;
  public static final int item = 0x7f0a08ed;
  public static final int item0 = 0x7f0a08ee;
  public static final int item1 = 0x7f0a08ef;
  public static final int item2 = 0x7f0a08f0;
  public static final int item3 = 0x7f0a08f1;
  public static final int item4 = 0x7f0a08f2;
  public static final int item5 = 0x7f0a08f3;
  public static final int item6 = 0x7f0a08f4;
  public static final int item7 = 0x7f0a08f5;
  public static final int item8 = 0x7f0a08f6;
  public static final int item9 = 0x7f0a08f7;
  /**
   * "item9" is followed by "itemContainer", "itemLine" and then "item_audio_bg" because ASCII
   * orders '9' < 'C' < 'L' < '_'. Digits come first, then uppercase letters, then underscore.
   */
  public static final int itemContainer = 0x7f0a08f8;
  public static final int itemLine = 0x7f0a08f9;
  public static final int item_audio_bg = 0x7f0a08fa;
  public static final int item_bottom_view = 0x7f0a08fb;
  public static final int item_car_brand_price_image_view = 0x7f0a08fc;
  public static final int item_car_brand_price_level_text_view = 0x7f0a08fd;
  public static final int item_car_brand_price_name_text_view = 0x7f0a08fe;
  public static final int item_car_brand_price_price_text_view = 0x7f0a08ff;
  /**
   * The entry index carries from 0x08ff to 0x0900 here. Only the 16-bit entry field changes, and
   * the type byte stays 0x0a. The entry field has room up to 0xffff, so counting up never spills
   * into the type or package bytes.
   */
  public static final int item_channel = 0x7f0a0900;
  public static final int item_choose_interest_text_view = 0x7f0a0901;
  public static final int item_choose_media_duration_text_view = 0x7f0a0902;
  public static final int item_content = 0x7f0a0903;
  public static final int item_content_date_id = 0x7f0a0904;
  public static final int item_content_id = 0x7f0a0905;
  public static final int item_content_p_id = 0x7f0a0906;
  public static final int item_content_text = 0x7f0a0907;
  public static final int item_count = 0x7f0a0908;
  public static final int item_div = 0x7f0a0909;
  public static final int item_divider = 0x7f0a090a;
  public static final int item_divider_bottom = 0x7f0a090b;
  public static final int item_divider_top = 0x7f0a090c;
  public static final int item_dot = 0x7f0a090d;
  public static final int item_favorite_tag_title_text_view = 0x7f0a090e;
  public static final int item_frame = 0x7f0a090f;
  public static final int item_gallery_desc_text_view = 0x7f0a0910;
  public static final int item_gallery_gradient_view = 0x7f0a0911;
  public static final int item_gallery_image_view = 0x7f0a0912;
  public static final int item_gallery_label_text_view = 0x7f0a0913;
  public static final int item_header_title = 0x7f0a0914;
  public static final int item_horizontal_area = 0x7f0a0915;
  public static final int item_hot_tracking_timeline_circle_view = 0x7f0a0916;
  public static final int item_hot_tracking_timeline_comment_text_view = 0x7f0a0917;
  public static final int item_hot_tracking_timeline_upper_dash_line_view = 0x7f0a0918;
  public static final int item_icon = 0x7f0a0919;
  public static final int item_image = 0x7f0a091a;
  /**
   * "item_line" is a different ID from "itemLine" (0x08f9). A view declared with one name is not
   * found by a lookup using the other.
   */
  public static final int item_line = 0x7f0a091b;
  public static final int item_list = 0x7f0a091c;
  public static final int item_location_checked_image_view = 0x7f0a091d;
  public static final int item_location_snippet_text_view = 0x7f0a091e;
  public static final int item_location_title_text_view = 0x7f0a091f;
  public static final int item_main_recyclerview = 0x7f0a0920;
  public static final int item_main_recyclerview_header = 0x7f0a0921;
  public static final int item_more_footer = 0x7f0a0922;
  public static final int item_more_root = 0x7f0a0923;
  public static final int item_more_text = 0x7f0a0924;
  public static final int item_name = 0x7f0a0925;
  public static final int item_profile_header_area = 0x7f0a0926;
  public static final int item_profile_header_avatar_image_view = 0x7f0a0927;
  public static final int item_profile_header_follow_button = 0x7f0a0928;
  public static final int item_profile_header_more_image_view = 0x7f0a0929;
  public static final int item_profile_header_review_text_view = 0x7f0a092a;
  public static final int item_profile_header_time_text_view = 0x7f0a092b;
  public static final int item_profile_header_username_text_view = 0x7f0a092c;
  public static final int item_profile_header_v_icon_image_view = 0x7f0a092d;
  public static final int item_profile_header_wrapper_layout = 0x7f0a092e;
  public static final int item_recommended_wemedia_desc_text_view = 0x7f0a092f;
  public static final int item_recommended_wemedia_follow_button = 0x7f0a0930;
  public static final int item_redpoint_num = 0x7f0a0931;
  public static final int item_root_view = 0x7f0a0932;

  /**
   * The blank line above does not mark a gap in numbering: item_root_view is 0x0932 and this is
   * 0x0933.
   */
  public static final int item_sub_title = 0x7f0a0933;

  public static final int item_summary = 0x7f0a0934;
  public static final int item_tag = 0x7f0a0935;
  public static final int item_title = 0x7f0a0936;
  public static final int item_topic_desc_text_view = 0x7f0a0937;
  public static final int item_topic_image_view = 0x7f0a0938;
  public static final int item_topic_title_text_view = 0x7f0a0939;
  public static final int item_touch_helper_previous_elevation = 0x7f0a093a;
  public static final int items_layout = 0x7f0a093b;
  public static final int itinerary_main_bg = 0x7f0a093c;
  public static final int itinerary_main_date = 0x7f0a093d;
  public static final int itinerary_main_img = 0x7f0a093e;
  public static final int itinerary_main_loc = 0x7f0a093f;
  public static final int itinerary_main_name = 0x7f0a0940;
  public static final int itinerary_main_route = 0x7f0a0941;
  public static final int itinerary_main_sep_line = 0x7f0a0942;
  public static final int itinerary_main_tab = 0x7f0a0943;
  /**
   * Camel-case "iv" names such as ivBanner sort ahead of every "iv_" name, because uppercase
   * letters come before '_' in ASCII.
   */
  public static final int ivBanner = 0x7f0a0944;
  public static final int ivClose = 0x7f0a0945;
  public static final int ivCollapseButton = 0x7f0a0946;
  public static final int ivDot = 0x7f0a0947;
  public static final int ivFeedBack = 0x7f0a0948;
  public static final int ivIcon = 0x7f0a0949;
  public static final int ivImage = 0x7f0a094a;
  public static final int ivLike = 0x7f0a094b;
  public static final int ivLogo = 0x7f0a094c;
  public static final int ivMsg = 0x7f0a094d;
  public static final int ivPic = 0x7f0a094e;
  public static final int ivPlayTag = 0x7f0a094f;
  public static final int ivSkip = 0x7f0a0950;
  public static final int ivThemeArrow = 0x7f0a0951;
  public static final int ivThemeIcon = 0x7f0a0952;
  public static final int ivThemeImage = 0x7f0a0953;
  public static final int ivThumb = 0x7f0a0954;
  public static final int ivUpgrade = 0x7f0a0955;

  /**
   * Numbering runs on across the blank line: ivUpgrade is 0x0955 and this is 0x0956.
   */
  public static final int iv_app_icon = 0x7f0a0956;

  public static final int iv_author = 0x7f0a0957;
  public static final int iv_avatar = 0x7f0a0958;
  public static final int iv_back = 0x7f0a0959;
  public static final int iv_break_news_image_item = 0x7f0a095a;
  public static final int iv_break_news_item_tag = 0x7f0a095b;
  /**
   * "iv_close" (0x095c) and "ivClose" (0x0945) are two separate IDs. Each finds only the view
   * declared with that exact name.
   */
  public static final int iv_close = 0x7f0a095c;
  public static final int iv_content = 0x7f0a095d;
  public static final int iv_desc = 0x7f0a095e;
  public static final int iv_detail_back = 0x7f0a095f;
  public static final int iv_dialog = 0x7f0a0960;
  public static final int iv_download_clear = 0x7f0a0961;
  public static final int iv_download_cover = 0x7f0a0962;
  public static final int iv_download_more = 0x7f0a0963;
  public static final int iv_download_status = 0x7f0a0964;
  public static final int iv_editing = 0x7f0a0965;
  public static final int iv_emotion_gif_image = 0x7f0a0966;
  public static final int iv_errorBack = 0x7f0a0967;
  public static final int iv_flag = 0x7f0a0968;
  public static final int iv_folder_name = 0x7f0a0969;
  public static final int iv_for_permission = 0x7f0a096a;
  public static final int iv_gif = 0x7f0a096b;
  public static final int iv_gif_emotion = 0x7f0a096c;
  public static final int iv_gif_emotion_close = 0x7f0a096d;
  public static final int iv_headIcon = 0x7f0a096e;
  public static final int iv_idea_close = 0x7f0a096f;
  public static final int iv_image_view = 0x7f0a0970;
  public static final int iv_item_fail_image = 0x7f0a0971;
  public static final int iv_item_view = 0x7f0a0972;
  public static final int iv_more = 0x7f0a0973;
  public static final int iv_more_channel = 0x7f0a0974;
  public static final int iv_olympic_share_icon = 0x7f0a0975;
  public static final int iv_permission = 0x7f0a0976;
  public static final int iv_photo = 0x7f0a0977;
  public static final int iv_privacy_back = 0x7f0a0978;
  public static final int iv_qr_code = 0x7f0a0979;
  public static final int iv_rebang_rank = 0x7f0a097a;
  public static final int iv_rebang_top = 0x7f0a097b;
  public static final int iv_shade_img = 0x7f0a097c;
  public static final int iv_share_content = 0x7f0a097d;
  public static final int iv_tag = 0x7f0a097e;
  public static final int iv_tail = 0x7f0a097f;
  public static final int iv_two_level_blur_bg = 0x7f0a0980;
  public static final int iv_two_level_real_bg = 0x7f0a0981;
  public static final int iv_two_level_share = 0x7f0a0982;
  public static final int iv_up = 0x7f0a0983;
  public static final int iv_video_collection_image = 0x7f0a0984;
  public static final int iv_vip = 0x7f0a0985;
  public static final int iv_web_icon_block = 0x7f0a0986;
  public static final int iv_web_icon_blod = 0x7f0a0987;
  public static final int iv_web_icon_hide_keyboard = 0x7f0a0988;
  public static final int iv_web_icon_italic = 0x7f0a0989;
  public static final int iv_web_icon_media_chooser = 0x7f0a098a;
  public static final int iv_web_icon_title = 0x7f0a098b;
  public static final int iv_web_image = 0x7f0a098c;
  public static final int iv_window_close = 0x7f0a098d;
  public static final int iv_yd_news = 0x7f0a098e;
  public static final int jike_content = 0x7f0a098f;
  public static final int jike_content_container = 0x7f0a0990;
  public static final int jike_content_view = 0x7f0a0991;
  public static final int jike_header_view = 0x7f0a0992;
  public static final int jike_header_view_container = 0x7f0a0993;
  public static final int jike_item_pic = 0x7f0a0994;
  public static final int jike_item_type = 0x7f0a0995;
  public static final int jike_pic_container = 0x7f0a0996;
  public static final int jili_box = 0x7f0a0997;
  public static final int jili_description = 0x7f0a0998;
  public static final int jili_float_root = 0x7f0a0999;
  public static final int jili_image = 0x7f0a099a;
  public static final int jili_title = 0x7f0a099b;
  public static final int joke_card = 0x7f0a099c;
  public static final int joke_img_view = 0x7f0a099d;
  public static final int joke_multi_pic_container = 0x7f0a099e;
  public static final int joke_view_area = 0x7f0a099f;
  public static final int joke_write_area = 0x7f0a09a0;
  public static final int jump = 0x7f0a09a1;
  public static final int jumpTo = 0x7f0a09a2;
  /**
   * "jump_to" (0x09a3) and "jumpTo" (0x09a2) differ only in style, but they are distinct IDs.
   * Swapping one for the other in a lookup finds a different view, or none.
   */
  public static final int jump_to = 0x7f0a09a3;
  public static final int jumper = 0x7f0a09a4;
  public static final int just_time = 0x7f0a09a5;
  public static final int key = 0x7f0a09a6;
  public static final int keyword = 0x7f0a09a7;
  public static final int kuai_shou_channel_fragment_record_video_image_view = 0x7f0a09a8;
  public static final int kuaishou_landingpage_discuss = 0x7f0a09a9;
  public static final int kuaishou_landingpage_pic = 0x7f0a09aa;
  public static final int kuaishou_landingpage_read = 0x7f0a09ab;
  public static final int kuaishou_landingpage_summary = 0x7f0a09ac;
  public static final int kuaishou_landingpage_title = 0x7f0a09ad;
  public static final int labelView = 0x7f0a09ae;
  public static final int label_content = 0x7f0a09af;
  public static final int label_name = 0x7f0a09b0;
  public static final int label_new = 0x7f0a09b1;
  public static final int label_text_view = 0x7f0a09b2;
  public static final int labelsView = 0x7f0a09b3;
  public static final int largeLabel = 0x7f0a09b4;
  public static final int large_image = 0x7f0a09b5;
  public static final int large_image_mask = 0x7f0a09b6;
  public static final int large_news_image = 0x7f0a09b7;
  public static final int last = 0x7f0a09b8;
  public static final int last_line = 0x7f0a09b9;
  public static final int latest_update = 0x7f0a09ba;
  public static final int latitude = 0x7f0a09bb;
  public static final int latitude_et = 0x7f0a09bc;
  public static final int launch_search = 0x7f0a09bd;
  public static final int layout = 0x7f0a09be;
  public static final int layout1 = 0x7f0a09bf;
  public static final int layout2 = 0x7f0a09c0;
  public static final int layoutRoot = 0x7f0a09c1;
  public static final int layout_ad = 0x7f0a09c2;
  public static final int layout_cartoon_browser = 0x7f0a09c3;
  public static final int layout_female = 0x7f0a09c4;
  public static final int layout_header = 0x7f0a09c5;
  public static final int layout_image = 0x7f0a09c6;
  public static final int layout_loading_container = 0x7f0a09c7;
  public static final int layout_male = 0x7f0a09c8;
  public static final int layout_movie_detail_header = 0x7f0a09c9;
  public static final int layout_notification_btn = 0x7f0a09ca;
  public static final int layout_read_hight_mid = 0x7f0a09cb;
  public static final int layout_top_panel = 0x7f0a09cc;
  public static final int left = 0x7f0a09cd;
  public static final int leftArrow = 0x7f0a09ce;
  public static final int leftBtn = 0x7f0a09cf;
  public static final int leftContainer = 0x7f0a09d0;
  public static final int left_book_container = 0x7f0a09d1;
  public static final int left_book_name = 0x7f0a09d2;
  public static final int left_bottom = 0x7f0a09d3;
  public static final int left_button = 0x7f0a09d4;
  public static final int left_check_image = 0x7f0a09d5;
  public static final int left_description = 0x7f0a09d6;
  public static final int left_disc = 0x7f0a09d7;
  public static final int left_divider = 0x7f0a09d8;
  public static final int left_image = 0x7f0a09d9;
  public static final int left_image_view = 0x7f0a09da;
  public static final int left_one = 0x7f0a09db;
  public static final int left_panel = 0x7f0a09dc;
  public static final int left_shadow = 0x7f0a09dd;
  public static final int left_three = 0x7f0a09de;
  public static final int left_two = 0x7f0a09df;
  public static final int level = 0x7f0a09e0;
  public static final int like = 0x7f0a09e1;
  public static final int likeCount = 0x7f0a09e2;
  /**
   * "like_count" (0x09e3) and "likeCount" (0x09e2) are separate IDs, so code and layouts must
   * agree on the exact spelling.
   */
  public static final int like_count = 0x7f0a09e3;
  public static final int like_count_plus = 0x7f0a09e4;
  public static final int like_icon = 0x7f0a09e5;
  public static final int like_popular = 0x7f0a09e6;
  public static final int like_popular_button = 0x7f0a09e7;
  public static final int like_root = 0x7f0a09e8;
  public static final int line = 0x7f0a09e9;
  public static final int line1 = 0x7f0a09ea;
  public static final int line2 = 0x7f0a09eb;
  public static final int line3 = 0x7f0a09ec;
  public static final int line4 = 0x7f0a09ed;
  public static final int line5 = 0x7f0a09ee;
  public static final int lineBg = 0x7f0a09ef;
  /**
   * "line_1" to "line_3" (0x09f0 to 0x09f2) do not share values with "line1" to "line3" (0x09ea to
   * 0x09ec). Each pair names two different views.
   */
  public static final int line_1 = 0x7f0a09f0;
  public static final int line_2 = 0x7f0a09f1;
  public static final int line_3 = 0x7f0a09f2;
  public static final int line_ch_go = 0x7f0a09f3;
  public static final int line_delete = 0x7f0a09f4;
  public static final int line_icon = 0x7f0a09f5;
  public static final int line_name = 0x7f0a09f6;
  public static final int line_source = 0x7f0a09f7;
  public static final int line_subname = 0x7f0a09f8;
  public static final int line_value = 0x7f0a09f9;
  public static final int line_view = 0x7f0a09fa;
  public static final int linear = 0x7f0a09fb;
  public static final int linearLayout = 0x7f0a09fc;
  public static final int linefirst = 0x7f0a09fd;
  public static final int linelayout = 0x7f0a09fe;
  public static final int linepocket_title = 0x7f0a09ff;
  /**
   * This is the second carry in this run, from 0x09ff to 0x0a00. The constant before it ends in
   * 0x09ff, and this one starts the 0x0a.. range of entry indices with the type byte still 0x0a.
   */
  public static final int linkAttached = 0x7f0a0a00;
  public static final int list = 0x7f0a0a01;
  public static final int listMode = 0x7f0a0a02;
  public static final int listNumLayout = 0x7f0a0a03;
  public static final int listSize = 0x7f0a0a04;
  public static final int listView = 0x7f0a0a05;
  public static final int list_added = 0x7f0a0a06;
  public static final int list_album_detail_programme = 0x7f0a0a07;
  public static final int list_bookinfo = 0x7f0a0a08;
  public static final int list_detached = 0x7f0a0a09;
  public static final int list_doc = 0x7f0a0a0a;
  public static final int list_id = 0x7f0a0a0b;
  public static final int list_item = 0x7f0a0a0c;
  public static final int list_null_show_content_id = 0x7f0a0a0d;
  public static final int list_null_show_img_id = 0x7f0a0a0e;
  public static final int list_scrooll = 0x7f0a0a0f;
  public static final int listenerIcon = 0x7f0a0a10;
  public static final int listeners = 0x7f0a0a11;
  public static final int listnavitabcardview = 0x7f0a0a12;
  /**
   * Java names are case-sensitive, so "listview" (0x0a13) and "listView" (0x0a05) are two
   * constants with different values.
   */
  public static final int listview = 0x7f0a0a13;
  public static final int listview_background_shape = 0x7f0a0a14;
  public static final int listview_dialog = 0x7f0a0a15;
  public static final int llAlwaysAllow = 0x7f0a0a16;
  public static final int llCancel = 0x7f0a0a17;
  public static final int llContent = 0x7f0a0a18;
  public static final int llContentLayout = 0x7f0a0a19;
  public static final int llDateLayout = 0x7f0a0a1a;
  public static final int llEmptyLayout = 0x7f0a0a1b;
  public static final int llFooterRoot = 0x7f0a0a1c;
  public static final int llNotResult = 0x7f0a0a1d;
  public static final int llNotResult_init = 0x7f0a0a1e;
  public static final int llNotResult_search = 0x7f0a0a1f;
  public static final int llPreview = 0x7f0a0a20;
  public static final int llRootLayout = 0x7f0a0a21;
  public static final int llUpgradeContent = 0x7f0a0a22;
  public static final int ll_album_detail_comment_content = 0x7f0a0a23;
  public static final int ll_album_detail_detail_desc = 0x7f0a0a24;
  public static final int ll_album_detail_detail_presenter = 0x7f0a0a25;
  public static final int ll_album_detail_detail_purchasenote = 0x7f0a0a26;
  public static final int ll_album_detail_detail_recommendedreason = 0x7f0a0a27;
  public static final int ll_album_detail_detail_reward = 0x7f0a0a28;
  public static final int ll_album_detail_detail_suitable = 0x7f0a0a29;
  public static final int ll_bookshelf_empty = 0x7f0a0a2a;
  public static final int ll_bottom = 0x7f0a0a2b;
  public static final int ll_break_news_avatar = 0x7f0a0a2c;
  public static final int ll_category = 0x7f0a0a2d;
  public static final int ll_close = 0x7f0a0a2e;
  public static final int ll_comment = 0x7f0a0a2f;
  public static final int ll_download = 0x7f0a0a30;
  public static final int ll_download_content = 0x7f0a0a31;
  public static final int ll_edit_summary = 0x7f0a0a32;
  public static final int ll_folder_name = 0x7f0a0a33;
  public static final int ll_for_permission = 0x7f0a0a34;
  public static final int ll_gallerywall_bottombar = 0x7f0a0a35;
  public static final int ll_head = 0x7f0a0a36;
  public static final int ll_header = 0x7f0a0a37;
  public static final int ll_header_fm_album_star_group = 0x7f0a0a38;
  public static final int ll_item_payfee_layout = 0x7f0a0a39;
  public static final int ll_item_view = 0x7f0a0a3a;
  public static final int ll_list_footerview = 0x7f0a0a3b;
  public static final int ll_list_nomoreitem = 0x7f0a0a3c;
  public static final int ll_movie_header_content = 0x7f0a0a3d;
  public static final int ll_movie_header_info = 0x7f0a0a3e;
  public static final int ll_movie_header_release = 0x7f0a0a3f;
  public static final int ll_news_with_theme_card = 0x7f0a0a40;
  public static final int ll_newscontent_operation_dislike = 0x7f0a0a41;
  public static final int ll_newscontent_operation_moments = 0x7f0a0a42;
  public static final int ll_newscontent_operation_reward = 0x7f0a0a43;
  public static final int ll_newscontent_operation_thumbup = 0x7f0a0a44;
  public static final int ll_newscontent_operation_wechat = 0x7f0a0a45;
  public static final int ll_newscontent_operation_weibo = 0x7f0a0a46;
  public static final int ll_pager_num = 0x7f0a0a47;
  public static final int ll_payfee_anonymous = 0x7f0a0a48;
  public static final int ll_payfee_paysuccess = 0x7f0a0a49;
  public static final int ll_search_input_view = 0x7f0a0a4a;
  public static final int ll_selection_content = 0x7f0a0a4b;
  public static final int ll_title = 0x7f0a0a4c;
  public static final int ll_to_config = 0x7f0a0a4d;
  public static final int ll_top2 = 0x7f0a0a4e;
  public static final int ll_top2_news_content = 0x7f0a0a4f;
  public static final int ll_top2_news_tag = 0x7f0a0a50;
  public static final int ll_top3 = 0x7f0a0a51;
  public static final int ll_top3_news_content = 0x7f0a0a52;
  public static final int ll_top3_news_tag = 0x7f0a0a53;
  public static final int ll_two_level_content = 0x7f0a0a54;
  public static final int ll_video_collection_bottom_item = 0x7f0a0a55;
  /**
   * "lltitleLayout" comes after every "ll_" name because lowercase 't' sorts above '_' in ASCII.
   * "llAlwaysAllow" through "llUpgradeContent" come before them because uppercase sorts below '_'.
   */
  public static final int lltitleLayout = 0x7f0a0a56;
  public static final int lly_dailyCard = 0x7f0a0a57;
  public static final int lly_fragmentContainer = 0x7f0a0a58;
  public static final int lly_otherLoginTitle = 0x7f0a0a59;
  public static final int load = 0x7f0a0a5a;
  public static final int load_circle = 0x7f0a0a5b;
  public static final int load_container = 0x7f0a0a5c;
  public static final int load_error = 0x7f0a0a5d;
  public static final int load_failed = 0x7f0a0a5e;
  public static final int load_more = 0x7f0a0a5f;
  public static final int load_place_holder = 0x7f0a0a60;
  public static final int load_progress = 0x7f0a0a61;
  public static final int load_text = 0x7f0a0a62;
  public static final int loading = 0x7f0a0a63;
  public static final int loading2 = 0x7f0a0a64;
  public static final int loadingAnimation = 0x7f0a0a65;
  public static final int loadingError = 0x7f0a0a66;
  public static final int loadingTip = 0x7f0a0a67;
  public static final int loading_anim_image = 0x7f0a0a68;
  public static final int loading_anim_txt = 0x7f0a0a69;
  public static final int loading_container = 0x7f0a0a6a;
  public static final int loading_error = 0x7f0a0a6b;
  public static final int loading_gif = 0x7f0a0a6c;
  public static final int loading_hint = 0x7f0a0a6d;
  public static final int loading_icon = 0x7f0a0a6e;
  public static final int loading_progress = 0x7f0a0a6f;
  public static final int loading_progressBar = 0x7f0a0a70;
  /**
   * "loading_progress_bar" (0x0a71) and "loading_progressBar" (0x0a70) are distinct IDs. So are
   * "loading_progress" (0x0a6f) and "load_progress" (0x0a61). Each resolves only to the view
   * declared with that exact name.
   */
  public static final int loading_progress_bar = 0x7f0a0a71;
  public static final int loading_text = 0x7f0a0a72;
  public static final int loading_view = 0x7f0a0a73;
  public static final int local_bottom_addbk = 0x7f0a0a74;
  public static final int location = 0x7f0a0a75;
  public static final int locationDes = 0x7f0a0a76;
  public static final int locationImg = 0x7f0a0a77;
  public static final int location_info = 0x7f0a0a78;
  public static final int location_layout = 0x7f0a0a79;
  public static final int location_test = 0x7f0a0a7a;
  public static final int location_tip = 0x7f0a0a7b;
  public static final int lockScreen = 0x7f0a0a7c;
  public static final int lockScreenImage = 0x7f0a0a7d;
  public static final int lockScreenMask = 0x7f0a0a7e;
  public static final int lockScreenSummary = 0x7f0a0a7f;
  public static final int lockScreenTitle = 0x7f0a0a80;
  public static final int lockScreenWrapper = 0x7f0a0a81;
  public static final int lock_feed_container = 0x7f0a0a82;
  public static final int lock_screen_close = 0x7f0a0a83;
  public static final int lock_screen_content = 0x7f0a0a84;
  public static final int lock_screen_imageView = 0x7f0a0a85;
  public static final int lock_screen_title = 0x7f0a0a86;
  /**
   * This is the highest value in the run. The first is 0x08bd and the last is 0x0a87, a difference
   * of 0x01ca (458), so the block holds 459 consecutive constants.
   */
  public static final int login = 0x7f0a0a87;
}
