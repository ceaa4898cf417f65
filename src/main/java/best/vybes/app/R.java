package best.vybes.app;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int app_name = 2131755036;
        public static int cancel_plan_message = 2131755051;
        public static int cancel_plan_title = 2131755052;
        public static int confirm = 2131755077;
        public static int day_of_checkin = 2131755079;
        public static int day_of_commit = 2131755080;
        public static int day_of_late = 2131755081;
        public static int day_of_title = 2131755082;
        public static int dismiss = 2131755085;
        public static int error_generic = 2131755088;
        public static int error_network = 2131755090;
        public static int forgot_back = 2131755097;
        public static int forgot_button = 2131755098;
        public static int forgot_subtitle = 2131755099;
        public static int forgot_title = 2131755100;
        public static int groups_create = 2131755102;
        public static int groups_empty = 2131755103;
        public static int groups_title = 2131755104;
        public static int hint_email = 2131755106;
        public static int hint_name = 2131755107;
        public static int hint_password = 2131755108;
        public static int invites_empty = 2131755112;
        public static int invites_title = 2131755113;
        public static int label_email = 2131755115;
        public static int label_name = 2131755116;
        public static int label_new_password = 2131755117;
        public static int label_password = 2131755118;
        public static int loading = 2131755119;
        public static int login_button = 2131755120;
        public static int login_forgot = 2131755121;
        public static int login_no_account = 2131755122;
        public static int login_subtitle = 2131755123;
        public static int login_title = 2131755124;
        public static int nav_create = 2131755282;
        public static int nav_groups = 2131755283;
        public static int nav_invites = 2131755284;
        public static int nav_more = 2131755285;
        public static int nav_plans = 2131755286;
        public static int nav_recaps = 2131755287;
        public static int plan_cancel = 2131755295;
        public static int plan_cancel_plan = 2131755296;
        public static int plan_lock = 2131755297;
        public static int plan_publish = 2131755298;
        public static int plan_when_tbd = 2131755299;
        public static int plans_create = 2131755300;
        public static int plans_empty = 2131755301;
        public static int plans_subtitle = 2131755302;
        public static int plans_title = 2131755303;
        public static int recaps_empty = 2131755306;
        public static int recaps_title = 2131755307;
        public static int register_button = 2131755308;
        public static int register_has_account = 2131755309;
        public static int register_subtitle = 2131755310;
        public static int register_title = 2131755311;
        public static int reset_button = 2131755312;
        public static int reset_title = 2131755313;
        public static int rsvp_going = 2131755314;
        public static int rsvp_guest_title = 2131755315;
        public static int rsvp_maybe = 2131755316;
        public static int rsvp_not_going = 2131755317;
        public static int rsvp_title = 2131755318;
        public static int rsvp_update = 2131755319;
        public static int venues_add = 2131755719;
        public static int venues_empty = 2131755720;
        public static int venues_title = 2131755721;
    }

    public static final class style {
        private style() {}

        public static int Theme_Vybes = 2131821233;
    }

    public static final class xml {
        private xml() {}

        public static int network_security_config = 2131951617;
    }
}
