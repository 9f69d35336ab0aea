package com.welnedex.ncrockymatka;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f050021;

    public static final int card = 0x7f05002c;

    public static final int purple_200 = 0x7f0502f9;

    public static final int purple_500 = 0x7f0502fa;

    public static final int purple_700 = 0x7f0502fb;

    public static final int teal_200 = 0x7f050308;

    public static final int teal_700 = 0x7f050309;

    public static final int theme = 0x7f05030a;

    public static final int white = 0x7f05030d;
  }

  public static final class drawable {
    private drawable() {}

    public static final int android = 0x7f070078;

    public static final int baseline_menu_24 = 0x7f07007b;

    public static final int border_all = 0x7f07007c;

    public static final int border_all_blue = 0x7f07007d;

    public static final int border_all_focus = 0x7f07007e;

    public static final int border_all_green = 0x7f07007f;

    public static final int border_all_orange = 0x7f070080;

    public static final int border_all_red = 0x7f070081;

    public static final int border_all_theme = 0x7f070082;

    public static final int border_all_theme_gray = 0x7f070083;

    public static final int border_all_white = 0x7f070084;

    public static final int border_blue = 0x7f070085;

    public static final int border_bottom = 0x7f070086;

    public static final int border_bottom_2 = 0x7f070087;

    public static final int border_bottom_blue = 0x7f070088;

    public static final int border_bottom_color = 0x7f070089;

    public static final int border_bottom_gray = 0x7f07008a;

    public static final int border_bottom_new = 0x7f07008b;

    public static final int border_bottom_top = 0x7f07008c;

    public static final int border_green = 0x7f07008d;

    public static final int border_left = 0x7f07008e;

    public static final int border_left_bottom = 0x7f07008f;

    public static final int border_red = 0x7f070090;

    public static final int border_right = 0x7f070091;

    public static final int border_right_bottom = 0x7f070092;

    public static final int border_right_new = 0x7f070093;

    public static final int border_top = 0x7f070094;

    public static final int border_yellow = 0x7f070095;

    public static final int boy = 0x7f070096;

    public static final int button_blue = 0x7f07009f;

    public static final int button_deisgnn = 0x7f0700a0;

    public static final int button_design = 0x7f0700a1;

    public static final int button_design1 = 0x7f0700a2;

    public static final int button_design2 = 0x7f0700a3;

    public static final int button_design3 = 0x7f0700a4;

    public static final int button_design4 = 0x7f0700a5;

    public static final int button_design5 = 0x7f0700a6;

    public static final int button_design6 = 0x7f0700a7;

    public static final int button_design7 = 0x7f0700a8;

    public static final int button_design8 = 0x7f0700a9;

    public static final int button_design_newone = 0x7f0700aa;

    public static final int button_design_theme = 0x7f0700ab;

    public static final int button_green = 0x7f0700ac;

    public static final int button_light_blue = 0x7f0700ad;

    public static final int button_mendi = 0x7f0700ae;

    public static final int button_neviblue = 0x7f0700af;

    public static final int button_orange = 0x7f0700b0;

    public static final int button_red = 0x7f0700b1;

    public static final int button_theme = 0x7f0700b2;

    public static final int button_yellow = 0x7f0700b3;

    public static final int call = 0x7f0700b4;

    public static final int calll = 0x7f0700b5;

    public static final int circle = 0x7f0700b6;

    public static final int circle_green = 0x7f0700b7;

    public static final int circle_red = 0x7f0700b8;

    public static final int edit_text_bottom = 0x7f0700be;

    public static final int ic_launcher_background = 0x7f0700c9;

    public static final int ic_launcher_foreground = 0x7f0700ca;

    public static final int icons1 = 0x7f0700d3;

    public static final int icons3 = 0x7f0700d4;

    public static final int icons4 = 0x7f0700d5;

    public static final int icons5 = 0x7f0700d6;

    public static final int img = 0x7f0700d7;

    public static final int img_1 = 0x7f0700d8;

    public static final int img_2 = 0x7f0700d9;

    public static final int logo = 0x7f0700db;

    public static final int logos = 0x7f0700dc;

    public static final int logout = 0x7f0700dd;

    public static final int spinner_design = 0x7f070127;

    public static final int spinner_design2 = 0x7f070128;

    public static final int spinner_design3 = 0x7f070129;

    public static final int spinner_design_theme = 0x7f07012a;

    public static final int telegram = 0x7f07012b;

    public static final int wallet = 0x7f07012f;

    public static final int whatsapp = 0x7f070130;
  }

  public static final class id {
    private id() {}

    public static final int card = 0x7f080066;

    public static final int confirm_password = 0x7f08007c;

    public static final int datetime = 0x7f08008c;

    public static final int drawer_layout = 0x7f0800a8;

    public static final int email = 0x7f0800b2;

    public static final int emailbox = 0x7f0800b3;

    public static final int extra = 0x7f0800bd;

    public static final int extraa = 0x7f0800be;

    public static final int forget_number = 0x7f0800cd;

    public static final int layout1 = 0x7f0800f2;

    public static final int layout2 = 0x7f0800f3;

    public static final int layout3 = 0x7f0800f4;

    public static final int layout4 = 0x7f0800f5;

    public static final int layout5 = 0x7f0800f6;

    public static final int login_button = 0x7f0800ff;

    public static final int menu = 0x7f08011a;

    public static final int name = 0x7f08013d;

    public static final int names = 0x7f08013e;

    public static final int nav_view = 0x7f08013f;

    public static final int new_password = 0x7f08014a;

    public static final int number = 0x7f080153;

    public static final int otp = 0x7f080165;

    public static final int part2 = 0x7f08016f;

    public static final int part3 = 0x7f080170;

    public static final int pass = 0x7f080171;

    public static final int points = 0x7f080178;

    public static final int progress = 0x7f08017c;

    public static final int recycler_view = 0x7f080182;

    public static final int resend = 0x7f080184;

    public static final int rules = 0x7f08018c;

    public static final int section1 = 0x7f0801a1;

    public static final int section13 = 0x7f0801a2;

    public static final int section15 = 0x7f0801a3;

    public static final int section2 = 0x7f0801a4;

    public static final int send_otp = 0x7f0801a8;

    public static final int submit = 0x7f0801cd;

    public static final int swipeContainer = 0x7f0801d0;

    public static final int time1 = 0x7f0801f0;

    public static final int toolbar = 0x7f0801f5;

    public static final int tpp = 0x7f0801f9;

    public static final int user = 0x7f08020a;

    public static final int userbox = 0x7f08020b;

    public static final int web = 0x7f080215;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_login = 0x7f0b001c;

    public static final int activity_main = 0x7f0b001d;

    public static final int activity_other = 0x7f0b001e;

    public static final int activity_profile = 0x7f0b001f;

    public static final int activity_register = 0x7f0b0020;

    public static final int referal = 0x7f0b006d;

    public static final int referall = 0x7f0b006e;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0d0000;

    public static final int ic_launcher_round = 0x7f0d0001;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f0f001c;

    public static final int default_notification_channel_id = 0x7f0f002f;
  }

  public static final class style {
    private style() {}

    public static final int TextInputLayoutStyle = 0x7f10020b;

    public static final int Theme_MainActivity_AppBarOverlay = 0x7f100228;

    public static final int Theme_MainActivity_PopupOverlay = 0x7f100229;

    public static final int Theme_NCRockyMatka = 0x7f100277;

    public static final int ToolbarStyle = 0x7f1002ea;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f120000;

    public static final int data_extraction_rules = 0x7f120001;
  }
}
