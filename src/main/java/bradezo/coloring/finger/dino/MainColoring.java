/*
 * Runs a finger-painting screen for line-art pictures. It shows a banner from one of several ad
 * libraries, loads a picture into an ImageView, and on the first touch copies the rendered view
 * into a bitmap that later strokes are drawn on. Each down or move event draws a line segment in
 * the active color, then ReturnBlack copies black outline pixels back from the untouched snapshot
 * around that segment, so strokes do not cover the outlines. Four quick palette slots and a dialog
 * of 21 more swatches share the colors, bcolors and bbcolors arrays, and picking from the dialog
 * swaps entries between them. SetActiveImage relies on static views set in onCreate and resets the
 * snapshot flag, so the next touch copies the new picture.
 */
package bradezo.coloring.finger.dino;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.appnexus.opensdk.BannerAdView;
import com.google.android.gms.ads.AdRequest;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.sec.android.ad.AdHubView;
import com.sec.android.ad.AdNotificationListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import bradezo.library.AdProvider;
import bradezo.library.SingleMediaScanner;

public class MainColoring extends Activity {
    /**
     * Quick palette slot, one of ColorView1 to ColorView4, that currently shows the highlighted
     * swatch. ChangePrevBorderColor resets it before it is reassigned.
     */
    ImageView 			ActiveView;
    /**
     * Working bitmap that strokes are drawn into. It is created from the view on the first touch
     * after a picture loads, and it is the bitmap StoreByteImage writes out.
     */
    Bitmap 				_scratch;
    Dialog 				dialog;
    /**
     * Palette colors by index. Indices 0 to 3 feed the quick slots and 5 to 25 the dialog.
     * pixels_len is Width times Height of the snapshot.
     */
    int 				colors[] = new int [27], pixels_len;
    /**
     * Plain swatch image for each palette index, shown when a slot is not active.
     */
    Bitmap				bcolors[] = new Bitmap [27];
    /**
     * Highlighted swatch image for each palette index, shown on the active slot. ChangeActiveColor
     * keeps it aligned with colors and bcolors.
     */
    Bitmap				bbcolors[] = new Bitmap [27];
    int 				colors_border[] = new int [256];
    /**
     * ActiveColor is the ARGB value drawn with, and ActiveColorInd is its index into the three
     * palette arrays.
     */
    int                 ActiveColor, ActiveColorInd;
    /**
     * Stroke width in pixels. It is also the margin ReturnBlack adds around each segment.
     */
    int                 LineWidth   = 5;
    protected   int 	startColour [] = new int [3], tolerance [] = new int [3];
    protected boolean 	pixelsChecked [];
    /**
     * pixels holds the current scratch bitmap and pixels_o the snapshot as first drawn, both
     * row-major with index Width*y+x. SX,SY and EX,EY are the start and end of the latest stroke
     * segment.
     */
    int 				pixels[], pixels_o[], Height, Width, SX, SY, EX, EY;
    Paint 				mLinePaint;
    ImageView img11, img12, img13, img21, img22, img23, img31, img32, img33, img41, img42, img43;
    ImageView           img51, img52, img53, img61, img62, img63, img71, img72, img73;
    private static  ImageView ColorView1, ColorView2, ColorView3, ColorView4, ColorView5, ColorsView;
    /**
     * Picture view shared with the static SetActiveImage. It is assigned in onCreate.
     */
    private static ImageView  imgView;
    /**
     * Raw resources for the pictures, indexed by SetActiveImage.
     */
    public  static  Integer[]   Imgid               = {R.raw.dino1, R.raw.dino2, R.raw.dino3, R.raw.dino4, R.raw.dino5, R.raw.dino6, R.raw.dino7, R.raw.dino8, R.raw.dino9, R.raw.dino10, R.raw.dino11, R.raw.dino12, R.raw.dino13, R.raw.dino14, R.raw.dino15, R.raw.dino16};
    /**
     * True until the next touch has copied the newly loaded picture into _scratch. SetActiveImage
     * sets it again.
     */
    static  boolean     FirstTime = true;
    /**
     * Guards the book-chooser slot so a touch gesture starts choose_book only once. This class
     * never clears it.
     */
    public static boolean AlreadyTouched = false;
    /**
     * Layout params of the ad container, with the height set to the chosen banner height in
     * pixels.
     */
    static  ViewGroup.LayoutParams    adparams;
    public static int adparams_height;
    //ADS
    public static String AdHubId = "ADHUB_ID_PLACEHOLDER";
    public static String AdMobBannerId = "ADMOB_BANNER_ID_PLACEHOLDER";
    public static String MMediaBannerId = "MMEDIA_BANNER_ID_PLACEHOLDER";
    public static String AppNexusBannerId = "APPNEXUS_BANNER_ID_PLACEHOLDER";
    public com.google.android.gms.ads.AdView admob_adview;
    static AdHubView adhub_adview;
    /**
     * Base context saved in onCreate so the static SetActiveImage can reach resources.
     */
    static Context MyContext;

    /**
     * Picks a banner size by screen width, inflates the layout for the configured ad provider and
     * starts a request. 728 by 90 dp is used if 728 fits, then 480 by 60, else 320 by 50.
     * adparams_height is that height in pixels; for example, 50 dp on a density of 2.0 gives 100
     * px. Any exception falls back to the AdMob layout, and if that also throws the activity
     * finishes. setContentView happens here, so views can only be looked up after this call.
     */
    public void SetContentViewAD(int adhub, int admob, int mmedia) {
        int mmwidth = 320, mmheight = 50;
        try {
            adparams_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mmheight, getResources().getDisplayMetrics());
            if (AdProvider.canFit(728, getResources())) {
                mmwidth = 728; mmheight = 90;
                adparams_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mmheight, getResources().getDisplayMetrics());
            } else if (AdProvider.canFit(480, getResources())) {
                mmwidth = 480; mmheight = 60;
                adparams_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mmheight, getResources().getDisplayMetrics());
            }
            // Unknown providers fall to the default label, which shares the AdMob branch.
            switch (AdProvider.AdBannerProv) {
                default:
                case ADMOB:
                    setContentView(admob);
                    admob_adview = new com.google.android.gms.ads.AdView(this);
                    // A 60 dp height has no AdMob match of its own and uses the standard banner
                    // size, as 50 does.
                    switch (mmheight) {
                        case  50: admob_adview.setAdSize(com.google.android.gms.ads.AdSize.BANNER); break;
                        case  60: admob_adview.setAdSize(com.google.android.gms.ads.AdSize.BANNER); break;
                        case  90: admob_adview.setAdSize(com.google.android.gms.ads.AdSize.LEADERBOARD); break;
                        default:  admob_adview.setAdSize(com.google.android.gms.ads.AdSize.BANNER); break;
                    }
                    admob_adview.setAdUnitId(AdMobBannerId);
                    LinearLayout AdLayout = (LinearLayout) findViewById(R.id.ad);
                    AdLayout.addView(admob_adview);
                    adparams = AdLayout.getLayoutParams();
                    adparams.height = adparams_height;
                    AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
                    admob_adview.loadAd(adRequest);
                    break;
                case ADHUB:
                    setContentView(adhub);
                    // The AdHub view comes from its layout rather than being created in code, so
                    // only its container height is set.
                    adhub_adview = (AdHubView) this.findViewById(R.id.AdLayout);
                    LinearLayout ll = (LinearLayout) this.findViewById(R.id.ad_layout);
                    adparams = ll.getLayoutParams();
                    adparams.height = adparams_height;
                    switch (mmheight) {
                        case  50:  adhub_adview.init(this, AdHubId, com.sec.android.ad.info.AdSize.BANNER_320x50); break;
                        case  60:  adhub_adview.init(this, AdHubId, com.sec.android.ad.info.AdSize.BANNER_320x50); break;
                        case  90:  adhub_adview.init(this, AdHubId, com.sec.android.ad.info.AdSize.TABLET_728x90); break;
                        default:   adhub_adview.init(this, AdHubId, com.sec.android.ad.info.AdSize.BANNER_320x50); break;
                    }
                    adhub_adview.startAd();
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
                    setContentView(mmedia);
                    RelativeLayout adRelativeLayout = (RelativeLayout) findViewById(R.id.adBannerRelativeLayout);
                    MMAdView adView = new MMAdView(this);
                    adView.setApid(MMediaBannerId);
                    // The MMedia view takes its size in dp, while its layout params need pixels,
                    // hence the separate conversion below.
                    adView.setWidth(mmwidth);
                    adView.setHeight(mmheight);
                    int mmwidth_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mmwidth, getResources().getDisplayMetrics());
                    int mmheight_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mmheight, getResources().getDisplayMetrics());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mmwidth_px, mmheight_px);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    adView.setLayoutParams(layoutParams);
                    adRelativeLayout.addView(adView);
                    MMRequest mmrequest = new MMRequest();
                    adView.setMMRequest(mmrequest);
                    adView.getAd();
                    break;
                case APPNEXUS:
                    // AppNexus reuses the AdMob layout and its ad container, adding its own banner
                    // view to it.
                    setContentView(admob);
                    BannerAdView bav = new BannerAdView(this);
                    bav.setPlacementID(AppNexusBannerId);
                    bav.setShouldServePSAs(true);
                    bav.setOpensNativeBrowser(true);
                    bav.setAdSize(mmwidth, mmheight);
                    LinearLayout appNexusLayout = (LinearLayout) findViewById(R.id.ad);
                    adparams = appNexusLayout.getLayoutParams();
                    adparams.height = adparams_height;
                    appNexusLayout.addView(bav);
                    bav.loadAd();
                    break;
            }
        } catch (Exception e) {
            try {
                // The fallback inflates the AdMob layout again, which replaces any layout a failed
                // branch had already set. mmheight keeps whatever size was chosen before the
                // exception.
                setContentView(admob);
                admob_adview = new com.google.android.gms.ads.AdView(this);
                switch (mmheight) {
                    case  50: admob_adview.setAdSize(com.google.android.gms.ads.AdSize.BANNER); break;
                    case  60: admob_adview.setAdSize(com.google.android.gms.ads.AdSize.BANNER); break;
                    case  90: admob_adview.setAdSize(com.google.android.gms.ads.AdSize.LEADERBOARD); break;
                    default:  admob_adview.setAdSize(com.google.android.gms.ads.AdSize.BANNER); break;
                }
                admob_adview.setAdUnitId(AdMobBannerId);
                LinearLayout AdLayout = (LinearLayout) findViewById(R.id.ad);
                AdLayout.addView(admob_adview);
                adparams = AdLayout.getLayoutParams();
                adparams.height = adparams_height;
                AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
                admob_adview.loadAd(adRequest);
            } catch (Exception exc) {
                // If even the fallback throws, the activity is closed.
                finish();
            }
        }
    }

    /**
     * The back key is always consumed here. The first entry of AdProviderPerc row 2 decides what
     * follows: 1 may show an AppBrain interstitial, 3 or 4 asks for one outright, and both then
     * finish. Any other value closes nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (AdProvider.AdProviderPerc[2][0]) {
                case 1:
                    AppBrain.getAds().maybeShowInterstitial(this);
                    finish();
                    break;                    
                case 3:
                case 4:
                    AppBrain.getAds().showInterstitial(this);
                    finish();
                    break;                    
            }
            return  true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // admob_adview is only created by the AdMob branch or the fallback, so other providers
        // leave it null here and in onPause.
        if (admob_adview != null)
            admob_adview.resume();
    }

    @Override
    protected void onPause() {
        if (admob_adview != null)
            admob_adview.pause();
        super.onPause();
    }

    /**
     * Saves _scratch as a PNG under /sdcard/ColoringImages, named from nameFile plus the current
     * millisecond time; for example, "dino" at 12345 gives dino12345.png. It does nothing before
     * the first touch, while _scratch is still null. Errors are only printed, and the result is
     * true in every case.
     */
    public boolean StoreByteImage(String nameFile) {
        if (_scratch != null) {
            File sdImageMainDirectory = new File("/sdcard/ColoringImages");
            // Creates the folder if it is missing. The result of mkdirs is not checked.
            sdImageMainDirectory.mkdirs();
            try {
                String fileName = nameFile + System.currentTimeMillis();
                FileOutputStream os = new FileOutputStream(sdImageMainDirectory.toString() + "/" + fileName  + ".png");
                try {
                    _scratch.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.flush();
                } finally {
                    // Closing in finally releases the stream even when compress or flush throws.
                    os.close();
                }
                // The toast and the scan below run only if writing and closing threw nothing.
                Toast.makeText(this.getBaseContext(), "Image was saved", Toast.LENGTH_SHORT).show();
                File file = new File(sdImageMainDirectory.toString() + "/" + fileName  + ".png"); 
                new SingleMediaScanner(MainColoring.this, file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Fills palette indices 0 to 25 with opaque ARGB values. Index i matches swatch images c(i+1)
     * and cc(i+1) from SetBitmapTable.
     */
    private void SetColorTable() {
        colors[0]  = Color.RED;      colors[1]  = Color.YELLOW;  colors[2]  = Color.GREEN;     colors[3]  = Color.CYAN;  colors[4] = Color.BLUE;    colors[5]  = Color.MAGENTA;
        colors[6]  = 0xFFFFFF80;    colors[7]  = 0xFF00FF80;     colors[8]  = 0xFF80FFFF;     colors[9]  = 0xFF8080FF;  colors[10] = 0xFFFF0080;  colors[11] = 0xFFFF8040;
        colors[12] = 0xFFC0C0C0; colors[13] = 0xFF808080; colors[14] = 0xFF800000; colors[15] = 0xFF808000; colors[16] = 0xFF008000; colors[17] = 0xFF008080;
        colors[18] = 0xFF000080; colors[19] = 0xFF800080; colors[20] = 0xFF804000; colors[21] = 0xFF004040; colors[22] = 0xFF0080FF; colors[23] = 0xFF004080;
        colors[24] = 0xFF8000FF; colors[25] = Color.WHITE;
    }

    /**
     * Decodes the plain swatches c1 to c26 into bcolors and the highlighted ones cc1 to cc26 into
     * bbcolors, so resource number n belongs to palette index n-1. It must run before any slot
     * image is set.
     */
    private void SetBitmapTable() { // Sooooo ugly
        bcolors[0] = BitmapFactory.decodeResource(getResources(), R.drawable.c1);
        bcolors[1] = BitmapFactory.decodeResource(getResources(), R.drawable.c2);
        bcolors[2] = BitmapFactory.decodeResource(getResources(), R.drawable.c3);
        bcolors[3] = BitmapFactory.decodeResource(getResources(), R.drawable.c4);
        bcolors[4] = BitmapFactory.decodeResource(getResources(), R.drawable.c5);
        bcolors[5] = BitmapFactory.decodeResource(getResources(), R.drawable.c6);
        bcolors[6] = BitmapFactory.decodeResource(getResources(), R.drawable.c7);
        bcolors[7] = BitmapFactory.decodeResource(getResources(), R.drawable.c8);
        bcolors[8] = BitmapFactory.decodeResource(getResources(), R.drawable.c9);
        bcolors[9]  = BitmapFactory.decodeResource(getResources(), R.drawable.c10);
        bcolors[10] = BitmapFactory.decodeResource(getResources(), R.drawable.c11);
        bcolors[11] = BitmapFactory.decodeResource(getResources(), R.drawable.c12);
        bcolors[12] = BitmapFactory.decodeResource(getResources(), R.drawable.c13);
        bcolors[13] = BitmapFactory.decodeResource(getResources(), R.drawable.c14);
        bcolors[14] = BitmapFactory.decodeResource(getResources(), R.drawable.c15);
        bcolors[15] = BitmapFactory.decodeResource(getResources(), R.drawable.c16);
        bcolors[16] = BitmapFactory.decodeResource(getResources(), R.drawable.c17);
        bcolors[17] = BitmapFactory.decodeResource(getResources(), R.drawable.c18);
        bcolors[18] = BitmapFactory.decodeResource(getResources(), R.drawable.c19);
        bcolors[19] = BitmapFactory.decodeResource(getResources(), R.drawable.c20);
        bcolors[20] = BitmapFactory.decodeResource(getResources(), R.drawable.c21);
        bcolors[21] = BitmapFactory.decodeResource(getResources(), R.drawable.c22);
        bcolors[22] = BitmapFactory.decodeResource(getResources(), R.drawable.c23);
        bcolors[23] = BitmapFactory.decodeResource(getResources(), R.drawable.c24);
        bcolors[24] = BitmapFactory.decodeResource(getResources(), R.drawable.c25);
        bcolors[25] = BitmapFactory.decodeResource(getResources(), R.drawable.c26);
        bbcolors[0] = BitmapFactory.decodeResource(getResources(), R.drawable.cc1);
        bbcolors[1] = BitmapFactory.decodeResource(getResources(), R.drawable.cc2);
        bbcolors[2] = BitmapFactory.decodeResource(getResources(), R.drawable.cc3);
        bbcolors[3] = BitmapFactory.decodeResource(getResources(), R.drawable.cc4);
        bbcolors[4] = BitmapFactory.decodeResource(getResources(), R.drawable.cc5);
        bbcolors[5] = BitmapFactory.decodeResource(getResources(), R.drawable.cc6);
        bbcolors[6] = BitmapFactory.decodeResource(getResources(), R.drawable.cc7);
        bbcolors[7] = BitmapFactory.decodeResource(getResources(), R.drawable.cc8);
        bbcolors[8] = BitmapFactory.decodeResource(getResources(), R.drawable.cc9);
        bbcolors[9]  = BitmapFactory.decodeResource(getResources(), R.drawable.cc10);
        bbcolors[10] = BitmapFactory.decodeResource(getResources(), R.drawable.cc11);
        bbcolors[11] = BitmapFactory.decodeResource(getResources(), R.drawable.cc12);
        bbcolors[12] = BitmapFactory.decodeResource(getResources(), R.drawable.cc13);
        bbcolors[13] = BitmapFactory.decodeResource(getResources(), R.drawable.cc14);
        bbcolors[14] = BitmapFactory.decodeResource(getResources(), R.drawable.cc15);
        bbcolors[15] = BitmapFactory.decodeResource(getResources(), R.drawable.cc16);
        bbcolors[16] = BitmapFactory.decodeResource(getResources(), R.drawable.cc17);
        bbcolors[17] = BitmapFactory.decodeResource(getResources(), R.drawable.cc18);
        bbcolors[18] = BitmapFactory.decodeResource(getResources(), R.drawable.cc19);
        bbcolors[19] = BitmapFactory.decodeResource(getResources(), R.drawable.cc20);
        bbcolors[20] = BitmapFactory.decodeResource(getResources(), R.drawable.cc21);
        bbcolors[21] = BitmapFactory.decodeResource(getResources(), R.drawable.cc22);
        bbcolors[22] = BitmapFactory.decodeResource(getResources(), R.drawable.cc23);
        bbcolors[23] = BitmapFactory.decodeResource(getResources(), R.drawable.cc24);
        bbcolors[24] = BitmapFactory.decodeResource(getResources(), R.drawable.cc25);
        bbcolors[25] = BitmapFactory.decodeResource(getResources(), R.drawable.cc26);
    }

    /**
     * Binds the dialog grid of 21 swatches, palette indices 5 to 25 in rows of three, and gives
     * each one a click that swaps it into the active slot and closes the dialog. It runs on every
     * opening, so the images reflect swaps made by earlier picks.
     */
    private void SetupDialogView() {
        // Every fill cell gets the same cfill drawable.
        ImageView imgFill =(ImageView) dialog.findViewById(R.id.fill11);  imgFill.setImageResource(R.drawable.cfill);
        ImageView imgFill1 =(ImageView) dialog.findViewById(R.id.fill12); imgFill1.setImageResource(R.drawable.cfill);
        ImageView imgFill2 =(ImageView) dialog.findViewById(R.id.fill21); imgFill2.setImageResource(R.drawable.cfill);
        ImageView imgFill3 =(ImageView) dialog.findViewById(R.id.fill22); imgFill3.setImageResource(R.drawable.cfill);
        ImageView imgFill4 =(ImageView) dialog.findViewById(R.id.fill31); imgFill4.setImageResource(R.drawable.cfill);
        ImageView imgFill5 =(ImageView) dialog.findViewById(R.id.fill32); imgFill5.setImageResource(R.drawable.cfill);
        ImageView imgFill6 =(ImageView) dialog.findViewById(R.id.fill41); imgFill6.setImageResource(R.drawable.cfill);
        ImageView imgFill7 =(ImageView) dialog.findViewById(R.id.fill42); imgFill7.setImageResource(R.drawable.cfill);
        ImageView imgFill8 =(ImageView) dialog.findViewById(R.id.fill51); imgFill8.setImageResource(R.drawable.cfill);
        ImageView imgFill9 =(ImageView) dialog.findViewById(R.id.fill52); imgFill9.setImageResource(R.drawable.cfill);
        ImageView imgFill10 =(ImageView) dialog.findViewById(R.id.fill61); imgFill10.setImageResource(R.drawable.cfill);
        ImageView imgFill11 =(ImageView) dialog.findViewById(R.id.fill62); imgFill11.setImageResource(R.drawable.cfill);
        ImageView imgFill12 =(ImageView) dialog.findViewById(R.id.fill71); imgFill12.setImageResource(R.drawable.cfill);
        ImageView imgFill13 =(ImageView) dialog.findViewById(R.id.fill72); imgFill13.setImageResource(R.drawable.cfill);
        // Grid cell ColorRC shows palette index 3*(R-1)+C+4; for example, Color11 shows 5, Color22
        // shows 9 and Color73 shows 25.
        img11 = (ImageView) dialog.findViewById(R.id.Color11); img11.setImageBitmap(bcolors[5]);  img12 = (ImageView) dialog.findViewById(R.id.Color12); img12.setImageBitmap(bcolors[6]);  img13 = (ImageView) dialog.findViewById(R.id.Color13); img13.setImageBitmap(bcolors[7]);
        img21 = (ImageView) dialog.findViewById(R.id.Color21); img21.setImageBitmap(bcolors[8]);  img22 = (ImageView) dialog.findViewById(R.id.Color22); img22.setImageBitmap(bcolors[9]);  img23 = (ImageView) dialog.findViewById(R.id.Color23); img23.setImageBitmap(bcolors[10]);
        img31 = (ImageView) dialog.findViewById(R.id.Color31); img31.setImageBitmap(bcolors[11]); img32 = (ImageView) dialog.findViewById(R.id.Color32); img32.setImageBitmap(bcolors[12]); img33 = (ImageView) dialog.findViewById(R.id.Color33); img33.setImageBitmap(bcolors[13]);
        img41 = (ImageView) dialog.findViewById(R.id.Color41); img41.setImageBitmap(bcolors[14]); img42 = (ImageView) dialog.findViewById(R.id.Color42); img42.setImageBitmap(bcolors[15]); img43 = (ImageView) dialog.findViewById(R.id.Color43); img43.setImageBitmap(bcolors[16]);
        img51 = (ImageView) dialog.findViewById(R.id.Color51); img51.setImageBitmap(bcolors[17]); img52 = (ImageView) dialog.findViewById(R.id.Color52); img52.setImageBitmap(bcolors[18]); img53 = (ImageView) dialog.findViewById(R.id.Color53); img53.setImageBitmap(bcolors[19]);
        img61 = (ImageView) dialog.findViewById(R.id.Color61); img61.setImageBitmap(bcolors[20]); img62 = (ImageView) dialog.findViewById(R.id.Color62); img62.setImageBitmap(bcolors[21]); img63 = (ImageView) dialog.findViewById(R.id.Color63); img63.setImageBitmap(bcolors[22]);
        img71 = (ImageView) dialog.findViewById(R.id.Color71); img71.setImageBitmap(bcolors[23]); img72 = (ImageView) dialog.findViewById(R.id.Color72); img72.setImageBitmap(bcolors[24]); img73 = (ImageView) dialog.findViewById(R.id.Color73); img73.setImageBitmap(bcolors[25]);
        img11.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(5); dialog.dismiss(); } });
        img12.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(6); dialog.dismiss(); } });
        img13.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(7); dialog.dismiss(); } });
        img21.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(8); dialog.dismiss(); } });
        img22.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(9); dialog.dismiss(); } });
        img23.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(10); dialog.dismiss(); } });
        img31.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(11); dialog.dismiss(); } });
        img32.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(12); dialog.dismiss(); } });
        img33.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(13); dialog.dismiss(); } });
        img41.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(14); dialog.dismiss(); } });
        img42.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(15); dialog.dismiss(); } });
        img43.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(16); dialog.dismiss(); } });
        img51.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(17); dialog.dismiss(); } });
        img52.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(18); dialog.dismiss(); } });
        img53.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(19); dialog.dismiss(); } });
        img61.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(20); dialog.dismiss(); } });
        img62.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(21); dialog.dismiss(); } });
        img63.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(22); dialog.dismiss(); } });
        img71.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(23); dialog.dismiss(); } });
        img72.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(24); dialog.dismiss(); } });
        img73.setOnClickListener(new android.view.View.OnClickListener() { public void onClick(View v) { ChangeActiveColor(25); dialog.dismiss(); } });
    }

    /**
     * Puts the plain swatch back on the current slot, using ActiveColorInd before it changes.
     * Callers run this before they reassign ActiveView.
     */
    private void ChangePrevBorderColor() {
        ActiveView.setImageBitmap(bcolors[ActiveColorInd]);
    }

    /**
     * Makes palette index i the drawing color and highlights ActiveView with its bbcolors image.
     * ActiveView must already point at the slot for i.
     */
    private void SetActiveColor(int i) {
        ActiveColor = colors[i];
        ActiveColorInd = i;
        ActiveView.setImageBitmap(bbcolors[i]);
        mLinePaint.setColor(ActiveColor);
    }

    /**
     * Swaps palette entry i with the active slot's entry in all three arrays, so the picked dialog
     * color moves into the quick slot and the old color takes its place in the dialog. Example:
     * with active index 0 holding red and i=9, colors[0] gets the old colors[9] and colors[9]
     * becomes red. ActiveColorInd stays the same.
     */
    private void ChangeActiveColor(int i) {
        int     color = colors[ActiveColorInd];
        Bitmap bcolor = bcolors[ActiveColorInd];
        Bitmap bbcolor = bbcolors[ActiveColorInd];
        colors[ActiveColorInd] = colors[i];
        bcolors[ActiveColorInd] = bcolors[i];
        bbcolors[ActiveColorInd] = bbcolors[i];
        colors[i] = color;
        bcolors[i] = bcolor;
        bbcolors[i] = bbcolor;
        ActiveColor = colors[ActiveColorInd];
        ActiveView.setImageBitmap(bbcolors[ActiveColorInd]);
        mLinePaint.setColor(ActiveColor);
    }

    /**
     * Loads picture number image into the shared ImageView and sets FirstTime so the next touch
     * snapshots it. Out-of-range numbers are ignored, and a failed decode leaves the view and the
     * flag unchanged. It uses MyContext and imgView from onCreate, so it must not run before
     * onCreate has set them.
     */
    public static void SetActiveImage(int image) {
        if (image < 0 || image >= Imgid.length)
            return;
        Bitmap orig = BitmapFactory.decodeResource(MyContext.getResources(), Imgid[image]);
        if (orig != null) {
            imgView.setImageBitmap(orig);
            FirstTime = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The no-title feature is requested before any content is set, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        // Content comes from SetContentViewAD, so every findViewById below depends on it having
        // run first.
        SetContentViewAD(R.layout.main_adhub, R.layout.main_admob, R.layout.main_mmedia);
        AppBrain.init(this);
        MyContext = getBaseContext();
        imgView = (ImageView) findViewById(R.id.ImageView01);
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.choose_color);
        dialog.setTitle("Choose color");
        // The color and bitmap tables are filled before the slot images below read them.
        SetColorTable();
        SetBitmapTable();
        findViewById(R.id.Colors).setOnClickListener(new View.OnClickListener() {   
            public void onClick(View v) {
                SetupDialogView();
                dialog.show();
            }
        });
        // Drawing handler. The first touch after a picture loads copies the view into _scratch and
        // both pixel arrays; then each down or move event draws one segment and restores the
        // outline.
        findViewById(R.id.ImageView01).setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                int X, Y;
                X = (int) event.getX();
                Y = (int) event.getY();
                if (FirstTime) {
                    // The snapshot uses the view's measured size and RGB_565. pixels_o keeps this
                    // untouched copy for ReturnBlack.
                    _scratch = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.RGB_565);
                    Canvas screenShotCanvas = new Canvas(_scratch);
                    v.draw(screenShotCanvas);
                    Height = _scratch.getHeight(); Width = _scratch.getWidth(); pixels_len = Height * Width;
                    Log.d("Info::", "Height="+Height+" Width = "+Width+"Lenght = "+pixels_len);
                    pixels = new int [pixels_len]; pixels_o = new int [pixels_len];
                    _scratch.getPixels(pixels, 0, Width, 0, 0, Width, Height);
                    _scratch.getPixels(pixels_o, 0, Width, 0, 0, Width, Height);
                    FirstTime = false;
                }
                switch (action) {

                    // There is no break here, so a down event falls into the move case and draws a
                    // zero-length segment at the touch point.
                    case MotionEvent.ACTION_DOWN: SX = X;  SY = Y;

                    case MotionEvent.ACTION_MOVE:
                        EX = X; EY = Y;
                        Canvas mCanvas = new Canvas(_scratch);
                        mCanvas.drawLine(SX, SY, EX, EY, mLinePaint);
                        // After the line is drawn, the whole bitmap is read back, outline pixels
                        // are restored around the segment, and the result is written back before
                        // display.
                        _scratch.getPixels(pixels, 0, Width, 0, 0, Width, Height);
                        ReturnBlack();
                        _scratch.setPixels(pixels, 0, Width, 0, 0, Width, Height);
                        imgView.setImageBitmap(_scratch);
                        // The end point becomes the next segment's start, so successive moves join
                        // into one stroke.
                        SX = X; SY = Y;
                        break;
                }
                // Returning true keeps the rest of the gesture's events coming. Up and other
                // actions change nothing.
                return true;
            }
        });
        // Each of the first four slots resets the old highlight, takes over ActiveView and selects
        // palette index 0 to 3. These handlers react to every touch action, not only to down.
        findViewById(R.id.Color1).setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                ChangePrevBorderColor(); ActiveView = ColorView1; SetActiveColor(0);
                return true;
            }
        });
        findViewById(R.id.Color2).setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                ChangePrevBorderColor(); ActiveView = ColorView2; SetActiveColor(1);
                return true;
            }
        });
        findViewById(R.id.Color3).setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                ChangePrevBorderColor(); ActiveView = ColorView3; SetActiveColor(2);
                return true;
            }
        });
        findViewById(R.id.Color4).setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                ChangePrevBorderColor(); ActiveView = ColorView4; SetActiveColor(3); 
                return true;
            }
        });
        // The fifth slot opens choose_book rather than picking a color. AlreadyTouched stops the
        // repeated touch events of a gesture from starting it more than once.
        findViewById(R.id.Color5).setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (!AlreadyTouched) {
                    AlreadyTouched = true;
                    Intent i = new Intent(MainColoring.this, choose_book.class);
                    startActivity(i);
                }
                return true;
            }
        });
        // Slot 1 starts highlighted with bbcolors[0], matching ActiveColorInd 0 set below. The
        // other slots show plain swatches.
        ColorView1 = (ImageView) findViewById(R.id.Color1); ColorView1.setImageBitmap(bbcolors[0]);
        ColorView2 = (ImageView) findViewById(R.id.Color2); ColorView2.setImageBitmap(bcolors[1]);
        ColorView3 = (ImageView) findViewById(R.id.Color3); ColorView3.setImageBitmap(bcolors[2]);
        ColorView4 = (ImageView) findViewById(R.id.Color4); ColorView4.setImageBitmap(bcolors[3]);
        ColorView5 = (ImageView) findViewById(R.id.Color5); ColorView5.setImageResource(R.drawable.newpic);
        ColorsView = (ImageView) findViewById(R.id.Colors); ColorsView.setImageResource(R.drawable.mc);
        ActiveColor = colors[0];
        ActiveColorInd = 0; ActiveView = ColorView1;
        mLinePaint = new Paint();
        mLinePaint.setColor(ActiveColor);
        mLinePaint.setStrokeWidth(LineWidth);
        // Round caps let the zero-length line of a plain tap show as a dot.
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        // Loads the first picture, now that MyContext and imgView are set.
        SetActiveImage(0); 
    }  

    /**
     * Restores outline pixels in the box around the last segment. The segment's bounding box is
     * widened by LineWidth on every side and clamped to the image, then any pixel that was exactly
     * Color.BLACK in pixels_o is set back to black in pixels. Example with LineWidth 5, start
     * 10,20 and end 30,15: rows 10 to 25 and columns 5 to 35. Near-black snapshot pixels are not
     * restored.
     */
    public void ReturnBlack() {
        int sy, ey, sx, ex;
        if (SY < EY) { //UP - DOWN
            sy=SY-LineWidth; ey=EY+LineWidth;
        } else {
            sy=EY-LineWidth; ey=SY+LineWidth; 
        }
        if (SX < EX) { //LEFT - RIGHT
            sx=SX-LineWidth; ex=EX+LineWidth; 
        } else {
            sx=EX-LineWidth; ex=SX+LineWidth; 
        }        
        // Clamping keeps the box inside the Width by Height image before it is indexed.
        if (sy < 0) sy =0;
        if (sx < 0) sx =0;
        if (ey >= Height) ey = Height-1;
        if (ex >= Width)  ex = Width-1;
        for (int y=sy; y<=ey; y++)
            for (int x=sx; x<=ex; x++) {
                if ((Width*y+x) >= pixels_len)
                    x--; 
                if (pixels_o[Width*y+x] == Color.BLACK)
                    pixels[Width*y+x] = Color.BLACK;
            }
    }

    @Override
    public void onDestroy() {
        // Releases the AdMob view, and lets go of the static AdHub view so it keeps no closed
        // activity alive.
        if (admob_adview != null)
            admob_adview.destroy();
        super.onDestroy();
        adhub_adview = null;
    }

}
