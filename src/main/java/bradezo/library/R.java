package bradezo.library;

public final class R {
	public static final class bool{
		public static final int isTablet=2131427328;
	}
	public static final class dimen{
		public final static int ambilwarna_hsvWidth = 2131361793;
		public final static int ambilwarna_hsvHeight = 2131361792;
		public final static int ambilwarna_hueWidth = 2131361794;
		public final static int ambilwarna_spacer = 2131361795;
	}
	public static final class drawable{
		public final static int ambilwarna_hue = 2130837507;
		public final static int ambilwarna_target = 2130837508;
		public final static int ambilwarna_cursor = 2130837506;
		public final static int ambilwarna_arrow_right = 2130837505;
		public final static int ambilwarna_arrow_down = 2130837504;
	}
	public static final class layout{
		public final static int ambilwarna_dialog = 2130903041;
	}
	public static final class id{
	    public static final int ambilwarna_viewContainer=2131230733;
	    public static final int ambilwarna_dialogView = 2131230732;
	    public static final int ambilwarna_viewHue = 2131230735;
	    public static final int ambilwarna_viewSatBri = 2131230734;
	    public static final int ambilwarna_warnaBaru = 2131230740;
	    public static final int ambilwarna_target = 2131230737;
	    public static final int ambilwarna_state = 2131230738;
	    public static final int ambilwarna_warnaLama = 2131230739;
	    public static final int ambilwarna_cursor = 2131230736;
	    
	}
	public static final class string{
		public final static int Level1 = 2131034320;
		public static final int Level2 = 2131034321;
		public static final int Level3 = 2131034322;
		public static final int best_label = 2131034337;
		public static final int chinese_label = 2131034308;
		public static final int arabic_label = 2131034309;
		public static final int hebrew_label = 2131034313;
		public static final int hungarian_label = 2131034314;
		public static final int polish_label = 2131034315;
		public static final int language_label = 2131034316;
		public static final int share_title = 2131034318;
		public static final int difficulty_title=2131034319;
		public static final int greeting_msg=2131034317;
		
		
		
		public static final int eula_title=2131034356;
		public static final int eula_accept=2131034357;
		public static final int eula_refuse=2131034358;
		public static final int cancel_msg = 2131034291;
        public static final int exit_msg_coloring = 2131034290;
        public static final int share_label = 2131034289;
        public static final int pick_a_color = 2131034288;
        public static final int more_label = 2131034287;
        public static final int img_saved = 2131034284;
        public static final int buy_label = 2131034285;
        public static final int save_label = 2131034286;
        public static final int choose_language_label = 2131034279;
        public static final int no_msg=2131034283;
        public static final int exit_label = 2131034280;
        public static final int exit_msg = 2131034281;
        public static final int yes_msg = 2131034282;
        public static final int gallery_on_label = 2131034278;
        public static final int gallery_off_label = 2131034277;
        public static final int english2_label = 2131034293;
        public static final int english_label = 2131034292;
        public static final int swedish_label = 2131034307;
        public static final int korean_label = 2131034305;
        public static final int norwegian_label = 2131034306;
        public static final int hindi_label = 2131034303;
        public static final int japanese_label = 2131034304;
        public static final int finnish_label = 2131034302;
        public static final int danish_label = 2131034301;
        public static final int italian_label = 2131034295;
        public static final int french_label = 2131034294;
        public static final int german_label = 2131034296;
        public static final int russian_label = 2131034299;
        public static final int dutch_label = 2131034300;
        public static final int portuguese_label = 2131034298;
        public static final int spanish_label = 2131034297;
        public static final int turkish_label = 2131034310;
        public static final int bulgarian_label = 2131034311;
        public static final int czech_label = 2131034312;
        public static final int wait_msg = 2131034325;
        public static final int wait_msg2 = 2131034326;
        public static final int chinesesim_label = 2131034323;
        public static final int chinesetra_label = 2131034324;
        public static final int play_tuki_label = 2131034328;
        public static final int tries_label = 2131034335;
        public static final int play_car_label = 2131034327;
        public static final int rate_label = 2131034334;
        public static final int sound_off_label = 2131034333;
        public static final int sound_on_label = 2131034332;
        public static final int play_fruit_label = 2131034331;
        public static final int play_sea_label = 2131034330;
        public static final int play_animal_label = 2131034329;
        public static final int level_label = 2131034336;
        public static final int current_label = 2131034353;
        public static final int tapjoy_offer_msg = 2131034338;
	}
}
