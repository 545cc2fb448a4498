/*
 * Shows a full-screen grid of thumbnails, one per entry of MainColoring.Imgid, above or below a
 * banner ad, and passes the tapped index to MainColoring before closing. onCreate first sizes the
 * banner in dp to suit the screen width. It then inflates a layout and builds an ad view chosen by
 * AdProvider.AdBannerProv. If any of that throws, it retries the default AdView path, and it
 * finishes the activity if that also throws. The grid is wired only after a layout is set, because
 * gridView is looked up in whichever layout was inflated.
 */
package bradezo.coloring.finger.dino;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appnexus.opensdk.BannerAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.sec.android.ad.AdHubView;
import com.sec.android.ad.AdNotificationListener;
import com.sec.android.ad.info.AdSize;

import bradezo.library.AdProvider;
import bradezo.library.GetScreenResolution;


/**
 * This class handles the choosing of the coloring image
 */
public class choose_book extends Activity {

	private GridView gridView;

	private ImageAdapter adapter;
	private ImageView imageView;

	

	int pixels_len;

	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//make the activity full screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Both window calls run before any setContentView in the switch below, since
		// requestWindowFeature throws once content has been added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		
		
		
		// The defaults are the 320x50 dp banner, BannerNo 1; the checks below try the widest first
		// and switch to 728x90 (3) or 480x60 (2) only when AdProvider.canFit reports room.
		int AdBanerHeight = 50;
		int AdBanerWidth = 320;
		int BannerNo=1;
		try{
		// adparams_height turns the dp height into pixels at the current density, e.g. 50 dp at
		// density 2.0 gives 100 px; it is recomputed whenever the banner height changes so the
		// container matches the chosen size.
		adparams_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AdBanerHeight,
				getResources().getDisplayMetrics());
		
		
		if (AdProvider.canFit(728, getResources())) {
			AdBanerHeight = 90;
			AdBanerWidth = 728;
			BannerNo = 3;
			adparams_height = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, AdBanerHeight, getResources()
							.getDisplayMetrics());
		} else if (AdProvider.canFit(480, getResources())) {
			AdBanerHeight = 60;
			AdBanerWidth = 480;
			BannerNo = 2;
			adparams_height = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, AdBanerHeight, getResources()
							.getDisplayMetrics());
		}
		
			// Each branch inflates its own layout, so ids such as R.id.ad, R.id.AdLayout or
			// R.id.adBannerRelativeLayout are only found in the layout that branch set.
			switch (AdProvider.AdBannerProv){
				case APPNEXUS:
					setContentView(R.layout.choose_book_admob);
					BannerAdView bav = new BannerAdView(choose_book.this);
					bav.setPlacementID(MainColoring.AppNexusBannerId);
					bav.setShouldServePSAs(true);
					bav.setOpensNativeBrowser(true);
					bav.setAdSize(AdBanerWidth, AdBanerHeight);				
					LinearLayout layout2 = (LinearLayout) findViewById(R.id.ad);
					adparams = layout2.getLayoutParams();
					// Forcing the container to adparams_height reserves exactly the banner's pixel
					// height, leaving the rest of the screen to the grid.
					adparams.height = adparams_height;
					layout2.addView(bav);
					bav.loadAd();
						break;
				case ADHUB:
					setContentView(R.layout.choose_book_adhub);
					adhub_adview = (AdHubView) findViewById(R.id.AdLayout);
					adparams = ((LinearLayout) findViewById(R.id.ad_layout))
							.getLayoutParams();
					adparams.height = adparams_height;

					// BannerNo 2 and the default both init with BANNER_320x50; only BannerNo 3
					// gets TABLET_728x90.
					switch (BannerNo) {
					case 3:
						adhub_adview.init(this, MainColoring.AdHubId,
								 AdSize.TABLET_728x90);
						break;
					case 2:
						adhub_adview.init(this, MainColoring.AdHubId,
								AdSize.BANNER_320x50);
						break;
					default:
						adhub_adview.init(this, MainColoring.AdHubId,
								AdSize.BANNER_320x50);
						break;
					}
					adhub_adview.startAd();

					// Both callbacks are empty, so a received or failed ad changes nothing on
					// screen.
					adhub_adview.setListener(new AdNotificationListener() {

						@Override
						public void onAdReceived(AdHubView adView) {
						}

						@Override
						public void onAdFailed(AdHubView adView, Exception e) {
						}

					});
						break;
				case MMEDIA:
					setContentView(R.layout.choose_book_mmedia);
					RelativeLayout adRelativeLayout = (RelativeLayout) findViewById(R.id.adBannerRelativeLayout);
			        MMAdView adView = new MMAdView(choose_book.this);
			        adView.setApid(MainColoring.MMediaBannerId);
			        adView.setWidth(AdBanerWidth); 
			        adView.setHeight(AdBanerHeight);
			        
			        // This branch gives the view explicit RelativeLayout params in pixels,
			        // converted from the same dp width and height passed to setWidth and
			        // setHeight, pinned to the top and centred.
			        int wdth=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
			        		AdBanerWidth, getResources().getDisplayMetrics());

					int hgth=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AdBanerHeight,
							getResources().getDisplayMetrics());
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(wdth,hgth);
		            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		            adView.setLayoutParams(layoutParams);
		            adRelativeLayout.addView(adView);
		            
					MMRequest mmRequest = new MMRequest();
					adView.setMMRequest(mmRequest);
		            adView.getAd();
						break;
				default:
					setContentView(R.layout.choose_book_admob);

					admob_adview = new AdView(choose_book.this);
					
					// As in the ADHUB branch, BannerNo 2 and the default share the standard BANNER
					// size; only 3 uses LEADERBOARD.
					switch (BannerNo) {
					case 3:
						admob_adview.setAdSize(com.google.android.gms.ads.AdSize.LEADERBOARD);
						break;
					case 2:
						admob_adview.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
						break;
					default:
						admob_adview.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
					}

					admob_adview.setAdUnitId(MainColoring.AdMobBannerId);

					LinearLayout l = (LinearLayout) findViewById(R.id.ad);
					l.addView(admob_adview);
					adparams = l.getLayoutParams();
					adparams.height = adparams_height;

					
					AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true)
					.build();
					admob_adview.loadAd(adRequest);
			}
		
		}catch(Exception ex){
			// fall back to an AdMob banner
			try{
				// BannerNo keeps whatever value the try reached, so an exception before the size
				// checks leaves the 320x50 choice in place.
				setContentView(R.layout.choose_book_admob);

				admob_adview = new AdView(choose_book.this);
				
				switch (BannerNo) {
				case 3:
					admob_adview.setAdSize(com.google.android.gms.ads.AdSize.LEADERBOARD);
					break;
				case 2:
					admob_adview.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
					break;
				default:
					admob_adview.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
				}

				admob_adview.setAdUnitId(MainColoring.AdMobBannerId);

				LinearLayout l = (LinearLayout) findViewById(R.id.ad);
				l.addView(admob_adview);
				adparams = l.getLayoutParams();
				adparams.height = adparams_height;
				
				AdRequest adRequest = new AdRequest.Builder()
				.tagForChildDirectedTreatment(true)
				.build();
				
				
				admob_adview.loadAd(adRequest);
			}catch(Exception ex2){
				finish();
			}
		}
		
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new ImageAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// The grid position indexes MainColoring.Imgid, the same array getCount uses, and
				// it is handed to SetActiveImage before finish(); clearing the tile's drawable
				// drops its reference to the decoded thumbnail.
				MainColoring.AlreadyTouched = false;
				MainColoring.SetActiveImage(position);
				((ImageView) v).setImageDrawable(null);
				choose_book.this.finish();
			}
		});
	}

	public AdView admob_adview;
	/**
	 * adparams_height, adparams and adhub_adview are static, so they outlive this instance and
	 * hold the last values computed by any launch.
	 */
	public static int adparams_height;
	static ViewGroup.LayoutParams adparams;
	static AdHubView adhub_adview;

	@Override
	public void onPause() {
		// admob_adview is only assigned on the default and fallback paths, so on the APPNEXUS,
		// ADHUB and MMEDIA paths these lifecycle calls do nothing.
		if (admob_adview != null) {
			admob_adview.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (admob_adview != null) {
			admob_adview.resume();
		}
		
	}
	
	
	@Override
	public void onDestroy() {
		if (admob_adview != null) {
			admob_adview.destroy();
		}

		super.onDestroy();
		// Left without a pick (Back), the chooser must still let Color5 open it again.
		MainColoring.AlreadyTouched = false;
		adapter = null;
		imageView = null;
		// adhub_adview is static, so nulling it keeps the class from holding this destroyed
		// activity's view.
		adhub_adview = null;
	}

	
	/**
	 * Item and id are both just the position, and the count follows MainColoring.Imgid.length, so
	 * positions map one to one onto that array.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context context;

		public ImageAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			return MainColoring.Imgid.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// Each cell is a square a quarter of the screen width in pixels, e.g. 1080 px wide
			// gives 270x270 tiles; the metrics are read again on every getView call.
			int w = GetScreenResolution.GetDispMetrics(choose_book.this.getWindowManager()).widthPixels / 4;
		int h = w;
		
		// A new ImageView is built only when the grid offers no recycled view; a recycled one
		// keeps its layout and just gets a new bitmap. The shared imageView field ends up pointing
		// at the last tile returned.
		if (convertView == null) {

			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(w, h));
			
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setPadding(2, 2, 2, 2);
		}		else 	imageView = (ImageView) convertView;

			BitmapFactory.Options options=new BitmapFactory.Options();
			// inSampleSize 4 decodes at a quarter of each dimension, so a 1024x768 drawable yields
			// a 256x192 bitmap, a sixteenth of the pixels, which FIT_XY then stretches to the
			// square cell.
			options.inSampleSize = 4;
			Bitmap preview_bitmap = BitmapFactory.decodeResource(getResources(),
			MainColoring.Imgid[position] ,options);
			imageView.setImageBitmap(preview_bitmap);

			return imageView;
		}

		
	}
}
