package com.beldalia.chemical;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int blue1 = 2131165278;
        public static final int blue1_bg = 2131165279;
        public static final int blue2 = 2131165280;
        public static final int blue3 = 2131165281;
        public static final int blue_bg = 2131165282;
        public static final int grey_bg = 2131165301;
        public static final int loading_shape = 2131165316;
        public static final int progress_bar = 2131165339;
        public static final int search_bg = 2131165340;
        public static final int search_bg1 = 2131165341;
        public static final int white1_bg = 2131165345;
        public static final int white4_shape = 2131165346;
        public static final int white_bg = 2131165347;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int about = 2131492864;
        public static final int aboutblue = 2131492865;
        public static final int back = 2131492866;
        public static final int backhead = 2131492867;
        public static final int changec = 2131492868;
        public static final int changecblue = 2131492869;
        public static final int changee = 2131492870;
        public static final int changeeblue = 2131492871;
        public static final int chemical = 2131492872;
        public static final int chemindex = 2131492873;
        public static final int clear = 2131492874;
        public static final int delete = 2131492875;
        public static final int enquiry = 2131492876;
        public static final int expand = 2131492877;
        public static final int homebg = 2131492878;
        public static final int ic_launcher = 2131492879;
        public static final int img_about = 2131492880;
        public static final int img_about_en = 2131492881;
        public static final int loading = 2131492882;
        public static final int logo = 2131492883;
        public static final int pclear = 2131492884;
        public static final int retract = 2131492885;
        public static final int splash = 2131492886;
        public static final int supplier = 2131492887;
        public static final int tip = 2131492888;
        public static final int tipen = 2131492889;
        public static final int update = 2131492890;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131427356;
        public static final int activity_inquiry = 2131427357;
        public static final int activity_main = 2131427358;
        public static final int activity_privacy_aty = 2131427359;
        public static final int activity_product = 2131427360;
        public static final int activity_risk_safety_aty = 2131427361;
        public static final int activity_risk_safety_head = 2131427362;
        public static final int activity_search = 2131427363;
        public static final int activity_splash = 2131427364;
        public static final int activity_test = 2131427365;
        public static final int activity_webview = 2131427366;
        public static final int adapter_item = 2131427367;
        public static final int adapter_item1 = 2131427368;
        public static final int layout_image = 2131427386;
        public static final int layout_privacy = 2131427387;
        public static final int listview_item = 2131427388;
        public static final int listview_item1 = 2131427389;
        public static final int listview_item2 = 2131427390;
        public static final int progress = 2131427434;
        public static final int recycle = 2131427437;
        public static final int recycle_head = 2131427438;
        public static final int recycler_item1 = 2131427439;
        public static final int view_load_more = 2131427456;

        private layout() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131689479;
        public static final int AppTheme1 = 2131689480;
        public static final int Theme_Chemical = 2131689871;

        private style() {
        }
    }

    public static final class color {
        public static final int background = 2131034138;
        public static final int black = 2131034143;
        public static final int black1 = 2131034144;
        public static final int black2 = 2131034145;
        public static final int blue = 2131034146;
        public static final int blue1 = 2131034147;
        public static final int grey = 2131034207;
        public static final int grey1 = 2131034208;
        public static final int grey2 = 2131034209;
        public static final int grey3 = 2131034210;
        public static final int grey4 = 2131034211;
        public static final int more = 2131034235;
        public static final int purple_200 = 2131034299;
        public static final int purple_500 = 2131034300;
        public static final int purple_700 = 2131034301;
        public static final int red = 2131034302;
        public static final int teal_200 = 2131034315;
        public static final int teal_700 = 2131034316;
        public static final int white = 2131034321;

        private color() {
        }
    }

    public static final class dimen {
        public static final int size1 = 2131099974;
        public static final int size2 = 2131099975;
        public static final int size3 = 2131099976;
        public static final int size4 = 2131099977;
        public static final int size5 = 2131099978;
        public static final int size6 = 2131099979;
        public static final int size7 = 2131099980;
        public static final int size8 = 2131099981;
        public static final int size9 = 2131099982;

        private dimen() {
        }
    }

    public static final class id {
        public static final int about = 2131230734;
        public static final int about_privacy = 2131230735;
        public static final int agreement = 2131230790;
        public static final int back = 2131230796;
        public static final int boiling = 2131230800;
        public static final int bottom = 2131230802;
        public static final int btn_agree = 2131230803;
        public static final int cas = 2131230807;
        public static final int chart = 2131230812;
        public static final int clear = 2131230818;
        public static final int cn_name = 2131230822;
        public static final int cn_synonyms = 2131230823;
        public static final int cname = 2131230824;
        public static final int com_name = 2131230826;
        public static final int companyList = 2131230827;
        public static final int content = 2131230830;
        public static final int date = 2131230836;
        public static final int delete = 2131230840;
        public static final int density = 2131230841;
        public static final int disagree = 2131230852;
        public static final int downstream = 2131230853;
        public static final int ealias = 2131230855;
        public static final int einecs = 2131230857;
        public static final int email = 2131230858;
        public static final int en_alias = 2131230859;
        public static final int en_name = 2131230860;
        public static final int ename = 2131230861;
        public static final int et_address = 2131230866;
        public static final int et_company = 2131230867;
        public static final int et_email = 2131230868;
        public static final int et_subject = 2131230869;
        public static final int et_tel = 2131230870;
        public static final int example = 2131230871;
        public static final int flashPoint = 2131230884;
        public static final int formula = 2131230887;
        public static final int head = 2131230896;
        public static final int hsearch = 2131230900;
        public static final int imageView = 2131230905;
        public static final int img_about = 2131230906;
        public static final int img_back = 2131230907;
        public static final int img_back_head = 2131230908;
        public static final int img_change = 2131230909;
        public static final int img_clear = 2131230910;
        public static final int img_head = 2131230911;
        public static final int img_properties = 2131230912;
        public static final int img_uses = 2131230913;
        public static final int inchi = 2131230914;
        public static final int index = 2131230915;
        public static final int inquiry = 2131230917;
        public static final int introduce = 2131230918;
        public static final int introduce1 = 2131230919;
        public static final int language = 2131230924;
        public static final int link = 2131230929;
        public static final int ll_about = 2131230932;
        public static final int ll_add = 2131230933;
        public static final int ll_alias = 2131230934;
        public static final int ll_boiling = 2131230935;
        public static final int ll_bottom = 2131230936;
        public static final int ll_cas = 2131230937;
        public static final int ll_circle = 2131230938;
        public static final int ll_density = 2131230939;
        public static final int ll_downstream = 2131230940;
        public static final int ll_einecs = 2131230941;
        public static final int ll_en_alias = 2131230942;
        public static final int ll_en_name = 2131230943;
        public static final int ll_flash = 2131230944;
        public static final int ll_formula = 2131230945;
        public static final int ll_head = 2131230946;
        public static final int ll_hor_phrases = 2131230947;
        public static final int ll_hor_safety = 2131230948;
        public static final int ll_hor_structure = 2131230949;
        public static final int ll_inchi = 2131230950;
        public static final int ll_index = 2131230951;
        public static final int ll_inquiry = 2131230952;
        public static final int ll_language = 2131230953;
        public static final int ll_materials = 2131230954;
        public static final int ll_name = 2131230955;
        public static final int ll_p_uses = 2131230956;
        public static final int ll_physics = 2131230957;
        public static final int ll_point = 2131230958;
        public static final int ll_pressure = 2131230959;
        public static final int ll_properties = 2131230960;
        public static final int ll_search = 2131230961;
        public static final int ll_sign = 2131230962;
        public static final int ll_solubility = 2131230963;
        public static final int ll_structure = 2131230964;
        public static final int ll_supplier = 2131230965;
        public static final int ll_supplier_tip = 2131230966;
        public static final int ll_test = 2131230967;
        public static final int ll_update = 2131230968;
        public static final int ll_uses = 2131230969;
        public static final int ll_weight = 2131230970;
        public static final int load_more_load_end_view = 2131230971;
        public static final int load_more_load_fail_view = 2131230972;
        public static final int load_more_loading_view = 2131230973;
        public static final int materials = 2131230978;
        public static final int name = 2131231010;
        public static final int number = 2131231019;
        public static final int pb_footer = 2131231029;
        public static final int point = 2131231033;
        public static final int pressure = 2131231034;
        public static final int privacy = 2131231035;
        public static final int product = 2131231036;
        public static final int progress = 2131231037;
        public static final int properties = 2131231040;
        public static final int recordList = 2131231050;
        public static final int recycler = 2131231051;
        public static final int recyclerView = 2131231052;
        public static final int risk_recycler = 2131231056;
        public static final int risk_safe = 2131231057;
        public static final int rl_bottom = 2131231058;
        public static final int rs_back = 2131231061;
        public static final int rs_title = 2131231062;
        public static final int safe_recycler = 2131231063;
        public static final int scrollView = 2131231071;
        public static final int search = 2131231074;
        public static final int searchProduct = 2131231075;
        public static final int search_tip = 2131231085;
        public static final int solubility = 2131231100;
        public static final int structure = 2131231113;
        public static final int supplier = 2131231116;
        public static final int tel = 2131231126;
        public static final int telandemail = 2131231127;
        public static final int title = 2131231142;
        public static final int tv_about = 2131231153;
        public static final int tv_addr = 2131231154;
        public static final int tv_boiling = 2131231155;
        public static final int tv_cas = 2131231156;
        public static final int tv_com = 2131231157;
        public static final int tv_company = 2131231158;
        public static final int tv_content = 2131231159;
        public static final int tv_density = 2131231160;
        public static final int tv_des = 2131231161;
        public static final int tv_einecs = 2131231162;
        public static final int tv_email = 2131231163;
        public static final int tv_flash = 2131231164;
        public static final int tv_footer = 2131231165;
        public static final int tv_formula = 2131231166;
        public static final int tv_inchi = 2131231167;
        public static final int tv_inquire = 2131231168;
        public static final int tv_intro = 2131231169;
        public static final int tv_language = 2131231170;
        public static final int tv_name = 2131231171;
        public static final int tv_net = 2131231172;
        public static final int tv_phrases = 2131231173;
        public static final int tv_point = 2131231174;
        public static final int tv_pressure = 2131231175;
        public static final int tv_prompt = 2131231176;
        public static final int tv_properties = 2131231177;
        public static final int tv_safety = 2131231178;
        public static final int tv_sign = 2131231179;
        public static final int tv_solubility = 2131231180;
        public static final int tv_structure = 2131231181;
        public static final int tv_subject = 2131231182;
        public static final int tv_supplier_tip = 2131231183;
        public static final int tv_tel = 2131231184;
        public static final int tv_title = 2131231185;
        public static final int tv_type = 2131231186;
        public static final int tv_uses = 2131231187;
        public static final int tv_weight = 2131231188;
        public static final int update = 2131231193;
        public static final int use = 2131231194;
        public static final int view = 2131231196;
        public static final int view1 = 2131231197;
        public static final int view10 = 2131231198;
        public static final int view11 = 2131231199;
        public static final int view12 = 2131231200;
        public static final int view13 = 2131231201;
        public static final int view14 = 2131231202;
        public static final int view15 = 2131231203;
        public static final int view16 = 2131231204;
        public static final int view17 = 2131231205;
        public static final int view18 = 2131231206;
        public static final int view19 = 2131231207;
        public static final int view2 = 2131231208;
        public static final int view20 = 2131231209;
        public static final int view21 = 2131231210;
        public static final int view22 = 2131231211;
        public static final int view23 = 2131231212;
        public static final int view3 = 2131231213;
        public static final int view4 = 2131231214;
        public static final int view5 = 2131231215;
        public static final int view6 = 2131231216;
        public static final int view7 = 2131231217;
        public static final int view8 = 2131231218;
        public static final int view9 = 2131231219;
        public static final int viewDivider = 2131231220;
        public static final int viewPager = 2131231221;
        public static final int webView = 2131231228;
        public static final int weight = 2131231230;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131623963;
        public static final int content1 = 2131623975;
        public static final int content10 = 2131623976;
        public static final int content11 = 2131623977;
        public static final int content12 = 2131623978;
        public static final int content13 = 2131623979;
        public static final int content14 = 2131623980;
        public static final int content15 = 2131623981;
        public static final int content16 = 2131623982;
        public static final int content17 = 2131623983;
        public static final int content18 = 2131623984;
        public static final int content19 = 2131623985;
        public static final int content2 = 2131623986;
        public static final int content20 = 2131623987;
        public static final int content21 = 2131623988;
        public static final int content22 = 2131623989;
        public static final int content23 = 2131623990;
        public static final int content24 = 2131623991;
        public static final int content25 = 2131623992;
        public static final int content26 = 2131623993;
        public static final int content27 = 2131623994;
        public static final int content28 = 2131623995;
        public static final int content29 = 2131623996;
        public static final int content3 = 2131623997;
        public static final int content30 = 2131623998;
        public static final int content31 = 2131623999;
        public static final int content32 = 2131624000;
        public static final int content33 = 2131624001;
        public static final int content34 = 2131624002;
        public static final int content35 = 2131624003;
        public static final int content36 = 2131624004;
        public static final int content37 = 2131624005;
        public static final int content38 = 2131624006;
        public static final int content39 = 2131624007;
        public static final int content4 = 2131624008;
        public static final int content40 = 2131624009;
        public static final int content41 = 2131624010;
        public static final int content42 = 2131624011;
        public static final int content43 = 2131624012;
        public static final int content44 = 2131624013;
        public static final int content45 = 2131624014;
        public static final int content46 = 2131624015;
        public static final int content47 = 2131624016;
        public static final int content48 = 2131624017;
        public static final int content49 = 2131624018;
        public static final int content5 = 2131624019;
        public static final int content50 = 2131624020;
        public static final int content51 = 2131624021;
        public static final int content52 = 2131624022;
        public static final int content53 = 2131624023;
        public static final int content54 = 2131624024;
        public static final int content55 = 2131624025;
        public static final int content56 = 2131624026;
        public static final int content57 = 2131624027;
        public static final int content58 = 2131624028;
        public static final int content59 = 2131624029;
        public static final int content6 = 2131624030;
        public static final int content60 = 2131624031;
        public static final int content61 = 2131624032;
        public static final int content62 = 2131624033;
        public static final int content63 = 2131624034;
        public static final int content64 = 2131624035;
        public static final int content65 = 2131624036;
        public static final int content66 = 2131624037;
        public static final int content67 = 2131624038;
        public static final int content68 = 2131624039;
        public static final int content69 = 2131624040;
        public static final int content7 = 2131624041;
        public static final int content70 = 2131624042;
        public static final int content71 = 2131624043;
        public static final int content72 = 2131624044;
        public static final int content73 = 2131624045;
        public static final int content74 = 2131624046;
        public static final int content75 = 2131624047;
        public static final int content76 = 2131624048;
        public static final int content77 = 2131624049;
        public static final int content78 = 2131624050;
        public static final int content79 = 2131624051;
        public static final int content8 = 2131624052;
        public static final int content80 = 2131624053;
        public static final int content81 = 2131624054;
        public static final int content82 = 2131624055;
        public static final int content83 = 2131624056;
        public static final int content84 = 2131624057;
        public static final int content85 = 2131624058;
        public static final int content9 = 2131624059;
        public static final int number = 2131624100;
        public static final int numbertip = 2131624101;
        public static final int risk_safety_content = 2131624113;
        public static final int safe1 = 2131624114;
        public static final int safe10 = 2131624115;
        public static final int safe11 = 2131624116;
        public static final int safe12 = 2131624117;
        public static final int safe13 = 2131624118;
        public static final int safe14 = 2131624119;
        public static final int safe15 = 2131624120;
        public static final int safe16 = 2131624121;
        public static final int safe17 = 2131624122;
        public static final int safe18 = 2131624123;
        public static final int safe19 = 2131624124;
        public static final int safe2 = 2131624125;
        public static final int safe20 = 2131624126;
        public static final int safe21 = 2131624127;
        public static final int safe22 = 2131624128;
        public static final int safe23 = 2131624129;
        public static final int safe24 = 2131624130;
        public static final int safe25 = 2131624131;
        public static final int safe26 = 2131624132;
        public static final int safe27 = 2131624133;
        public static final int safe28 = 2131624134;
        public static final int safe29 = 2131624135;
        public static final int safe3 = 2131624136;
        public static final int safe30 = 2131624137;
        public static final int safe31 = 2131624138;
        public static final int safe32 = 2131624139;
        public static final int safe33 = 2131624140;
        public static final int safe34 = 2131624141;
        public static final int safe35 = 2131624142;
        public static final int safe36 = 2131624143;
        public static final int safe37 = 2131624144;
        public static final int safe38 = 2131624145;
        public static final int safe39 = 2131624146;
        public static final int safe4 = 2131624147;
        public static final int safe40 = 2131624148;
        public static final int safe41 = 2131624149;
        public static final int safe42 = 2131624150;
        public static final int safe43 = 2131624151;
        public static final int safe44 = 2131624152;
        public static final int safe45 = 2131624153;
        public static final int safe46 = 2131624154;
        public static final int safe47 = 2131624155;
        public static final int safe48 = 2131624156;
        public static final int safe49 = 2131624157;
        public static final int safe5 = 2131624158;
        public static final int safe50 = 2131624159;
        public static final int safe51 = 2131624160;
        public static final int safe52 = 2131624161;
        public static final int safe53 = 2131624162;
        public static final int safe54 = 2131624163;
        public static final int safe55 = 2131624164;
        public static final int safe56 = 2131624165;
        public static final int safe57 = 2131624166;
        public static final int safe6 = 2131624167;
        public static final int safe7 = 2131624168;
        public static final int safe8 = 2131624169;
        public static final int safe9 = 2131624170;
        public static final int safe_des_tip = 2131624171;

        private string() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131820544;

        private xml() {
        }
    }
}
