package com.torradex.apps.medical.disease.condition.dictionary;

public final class R {
  private R() {}

  public static final class color {
    public static int actionbar_background_end = 2131034139;

    public static int actionbar_background_start = 2131034140;

    private color() {}
  }

  public static final class drawable {
    public static int dashboard_bar_shadow = 2131165308;

    public static int diseasebg = 2131165315;

    public static int edit = 2131165316;

    public static int fbtopgrad = 2131165317;

    public static int greyrect = 2131165322;

    public static int ic_islam = 2131165324;

    public static int ic_launcher_background = 2131165326;

    public static int ic_launcher_foreground = 2131165327;

    public static int marginroundrect = 2131165332;

    public static int squarerect = 2131165352;

    public static int stetscope = 2131165353;

    private drawable() {}
  }

  public static final class id {
    public static int adpanel = 2131230799;

    public static int adpanel_wrapper = 2131230800;

    public static int categoryitemlayout = 2131230831;

    public static int catparent = 2131230832;

    public static int drugnameslist = 2131230878;

    public static int fab = 2131230889;

    public static int icon = 2131230908;

    public static int list_holder = 2131230931;

    public static int scrollholder = 2131230994;

    public static int scrollpanel = 2131230995;

    public static int search = 2131230996;

    public static int sectioncontent = 2131231008;

    public static int sectiontitle = 2131231009;

    public static int shadowimage = 2131231012;

    public static int skip = 2131231018;

    public static int storytitle = 2131231040;

    public static int title = 2131231068;

    public static int white_box = 2131231090;

    private id() {}
  }

  public static final class layout {
    public static int checkbox = 2131427359;

    public static int itemholder = 2131427381;

    public static int tempconditiondisplayerpage = 2131427398;

    public static int tempconditionlistitem = 2131427399;

    public static int tempconditionslistpage = 2131427400;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131492864;

    public static int ic_launcher_background = 2131492865;

    public static int ic_launcher_foreground = 2131492866;

    public static int ic_launcher_round = 2131492867;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 2131558429;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2131623943;

    private style() {}
  }
}
