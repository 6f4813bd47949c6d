/*
 * Runs the app's main screen: a four-page pager (home, trending, favourite, download), a side
 * drawer, a title bar, a popup overflow menu, a search box and a native banner ad. Drawer picks
 * and page swipes take the same steps: clear the search, set the title, and call onLoad on that
 * page's fragment, which is looked up through the pager adapter. A search sends an asynchronous
 * API call and shows a results list in place of the pager; a page change, a drawer pick or a back
 * press swaps the pager back. onCreate builds the menu adapter and the pager adapter before any
 * code or listener reads them.
 */
package com.nordadex.funnyvideo_comedyvideo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.nordadex.funnyvideo_comedyvideo.R;
import com.nordadex.funnyvideo_comedyvideo.adapter.MenuAdapter;
import com.nordadex.funnyvideo_comedyvideo.adapter.SearchAdapter;
import com.nordadex.funnyvideo_comedyvideo.adapter.ViewPagerAdpater;
import com.nordadex.funnyvideo_comedyvideo.apiclient.ApiClient;
import com.nordadex.funnyvideo_comedyvideo.apiclient.ApiInterface;
import com.nordadex.funnyvideo_comedyvideo.fragment.DownloadFragment;
import com.nordadex.funnyvideo_comedyvideo.fragment.FavouriteFragment;
import com.nordadex.funnyvideo_comedyvideo.fragment.HomeFragment;
import com.nordadex.funnyvideo_comedyvideo.fragment.TrendingFragment;
import com.nordadex.funnyvideo_comedyvideo.model.SearchVideo;
import com.nordadex.funnyvideo_comedyvideo.utils.constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;
import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements DuoMenuView.OnMenuClickListener {

    private Toolbar mToolbar;
    private DuoDrawerLayout mDuoDrawerLayout;
    private DuoMenuView mDuoMenuView;
    private MenuAdapter mMenuAdapter;
    /**
     * Replaced in onCreate by the menuOptions string array; an index here is a drawer position as
     * passed to onOptionClicked.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Holds six icons, added in drawer-position order; handleMenu hands this list to the menu
     * adapter together with mTitles.
     */
    private ArrayList<Drawable> drawables=new ArrayList<>();
    TextView txt_title;
    ViewPagerAdpater viewPagerAdpater;
    private ViewPager viewpager;
    /**
     * Shown in place of viewpager while a search is active; every path that shows one of the two
     * hides the other.
     */
    private RecyclerView recyclerview_search;


    private EditText etxt_search;
    private RelativeLayout nativeBannerAdContainer;
    /**
     * Kept in a field because the load listener unregisters it and reads the ad's text and call to
     * action from it.
     */
    private NativeBannerAd nativeBannerAd;
    private LinearLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);


        txt_title=findViewById(R.id.txt_title);
        // createFromAsset throws a RuntimeException if GothamBold.otf is not in the assets folder,
        // so onCreate would fail here.
        Typeface type = Typeface.createFromAsset(getAssets(),"GothamBold.otf");
        txt_title.setTypeface(type);


        // The container field is only read inside onAdLoaded, which runs after loading finishes;
        // this relies on that callback coming after onCreate assigns nativeBannerAdContainer just
        // below.
        NativeBanner();

        nativeBannerAdContainer = findViewById(R.id.banner_container3);
        mTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.menuOptions)));
        drawables.add(getResources().getDrawable(R.drawable.ic_icon_home_white));
        drawables.add(getResources().getDrawable(R.drawable.ic_icon_language_white));
        drawables.add(getResources().getDrawable(R.drawable.ic_icon_trending_white));
        drawables.add(getResources().getDrawable(R.drawable.ic_icon_like_white));
        drawables.add(getResources().getDrawable(R.drawable.ic_icon_download_white));
        drawables.add(getResources().getDrawable(R.drawable.ic_icon_exit_white));


        mDuoDrawerLayout = findViewById(R.id.drawer);
        recyclerview_search = findViewById(R.id.recyclerview_search);
        // A grid with a span count of 1 lays the search results out as a single-column list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerview_search.setLayoutManager(layoutManager);
        recyclerview_search.setItemAnimator(new DefaultItemAnimator());


        etxt_search = findViewById(R.id.etxt_search);
        mDuoMenuView = (DuoMenuView) mDuoDrawerLayout.getMenuView();
        // requestPermissions returns at once with request code 1, and the directory creation below
        // does not wait for the user's answer.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);

        }
        // The folder is named by constant.FolderName and sits under the external storage root.
        // mkdirs returns false without error when the folder already exists.
        File downloadDirectory = new File(Environment.getExternalStorageDirectory(), constant.FolderName);
        // have the object build the directory structure, if needed.
        downloadDirectory.mkdirs();

        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs();
        }


        viewpager=findViewById(R.id.viewpager);



        // handleMenu must run before the setViewSelected call below because it creates
        // mMenuAdapter. It also needs mDuoMenuView, which is read from the drawer layout above.
        handleToolbar();
        handleMenu();
        handleDrawer();

        mMenuAdapter.setViewSelected(0, true);
        setTitle(mTitles.get(0));
        // Must be attached before the page-change and drawer listeners fire, since both look
        // fragments up through viewPagerAdpater.getFragment.
        viewPagerAdpater=new ViewPagerAdpater(MainActivity.this, getSupportFragmentManager());
        viewpager.setAdapter(viewPagerAdpater);

        RelativeLayout lout_navigation=findViewById(R.id.lout_navigation);

        // Hides the keyboard, then opens the drawer or closes it, depending on its current state.
        lout_navigation.setOnClickListener(view ->
        {
            hideSoftKeyboard();
            if (mDuoDrawerLayout.isDrawerOpen()) {
                mDuoDrawerLayout.closeDrawer();
            } else {
                mDuoDrawerLayout.openDrawer();


            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position)
            {

                // Clearing the field fires the TextWatcher below, which starts a search and shows
                // the results list. The visibility check that follows must therefore come after
                // it, or the list would stay over the pager.
                etxt_search.setText("");
                hideSoftKeyboard();

                if (recyclerview_search.getVisibility()==View.VISIBLE)
                {
                    viewpager.setVisibility(View.VISIBLE);
                    recyclerview_search.setVisibility(View.GONE);
                }

                // Page indices 0 to 3 map to home, trending, favourite and download. Each cast
                // must match the fragment type at that index in the pager adapter, or it throws
                // ClassCastException.
                if (position == 0)
                {
                    txt_title.setText("HOME");
                    HomeFragment fragment = (HomeFragment) viewPagerAdpater.getFragment(position);
                    fragment.onLoad();
                }
                else if (position == 1)
                {
                    txt_title.setText("Trending");
                    TrendingFragment fragment = (TrendingFragment) viewPagerAdpater.getFragment(position);
                    fragment.onLoad();
                }
                else if (position == 2)
                {
                    txt_title.setText("Favourite");
                    FavouriteFragment fragment = (FavouriteFragment) viewPagerAdpater.getFragment(position);
                    fragment.onLoad();
                }
                else if (position == 3)
                {
                    txt_title.setText("Download");
                    DownloadFragment fragment = (DownloadFragment) viewPagerAdpater.getFragment(position);
                    fragment.onLoad();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i)
            {
            }
        });

        // Builds a fresh popup menu from custome_menu on each tap, anchored to the tapped view.
        RelativeLayout lout_menu_item=findViewById(R.id.lout_menu_item);
        lout_menu_item.setOnClickListener(view ->
        {

            // creating a popup menu
            PopupMenu popup = new PopupMenu(MainActivity.this, view);
            // inflating menu from xml resource
            popup.getMenuInflater().inflate(R.menu.custome_menu, popup.getMenu());
            // adding click listener
            popup.setOnMenuItemClickListener(item -> {
                switch (item.getItemId())
                {

                    case R.id.action_request_video:
                        // Builds a plain-text send intent with a fixed recipient array and a
                        // subject that includes the app name. setPackage limits it to one mail
                        // app, and an ActivityNotFoundException becomes a short toast.
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "videorequest@mail.example" });
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Request Video For\n"+getString(R.string.app_name));
                        try {
                            /* Send it off to the Activity-Chooser */
                            sendIntent.setPackage("com.google.android.gm");
                            startActivity(Intent.createChooser(sendIntent, "Send mail..."));
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(MainActivity.this,
                                    "There are no email clients installed.",
                                    Toast.LENGTH_SHORT).show();

                        }
                        break;
                    case R.id.action_more:
                       try {
                            // The shared text embeds getPackageName(), so the store link always
                            // points at this app's own listing. Any exception from the chooser is
                            // swallowed.
                            Intent i=new Intent(Intent.ACTION_SEND);
                            i.setType("text/plain");
                            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            String sAux = "\nLet me recommend you this application\n\n";
                            sAux = sAux + "https://play.google.com/store/apps/details?id="+getPackageName()+"\n\n";
                            i.putExtra(Intent.EXTRA_TEXT, sAux);
                            startActivity(Intent.createChooser(i,"choose one"));
                        } catch(Exception e) {
                        }

                        break;
                    case R.id.action_rate:
                        try {
                            // Opens this app's store listing in whatever app handles the view
                            // intent, again keyed by getPackageName().
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        break;

                    case R.id.action_privacy:
                        try {
                            // Opens the privacy policy page in whatever app handles the view
                            // intent.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/p/privacy-policy.html")));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/p/privacy-policy.html")));
                        }
                        break;
                }
                // Returning true marks the menu click as handled for every item, including ids not
                // matched above.
                return true;
            });
            // displaying the popup
            popup.show();
        });

        // With four pages, up to two pages on each side of the current one stay alive. From page
        // 0, for example, pages 1 and 2 are kept while page 3 can be torn down.
        viewpager.setOffscreenPageLimit(2);

        // Handles the keyboard's search key. Other editor actions return false, so the system
        // still applies its default handling to them.
        etxt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                boolean handled=false;


                if (actionId == EditorInfo.IME_ACTION_SEARCH && etxt_search.getText().toString() != null)
                {


                    if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    {
                        // The request carries the token and appId string resources plus the raw
                        // query text. Nothing here trims the text or checks it for empty.
                        Call<SearchVideo> call = ApiClient.getClient().create(ApiInterface.class).GetsearchVideosResponse(getResources().getString(R.string.token), etxt_search.getText().toString(),getResources().getString(R.string.appId));

                        // enqueue runs the call off the main thread; Retrofit on Android delivers
                        // onResponse and onFailure on the main thread, so the adapter can be set
                        // directly there.
                        call.enqueue(new Callback<SearchVideo>() {
                            @Override
                            public void onResponse(Call<SearchVideo> call, Response<SearchVideo> response)
                            {

                                // Only success == 1 replaces the adapter. Any other value, an error
                                // answer with no body, or onFailure leaves what the list showed.
                                if (response.body() != null && response.body().getSuccess()==1)
                                {
                                    // The click handler indexes the same getVideoData() list that
                                    // this adapter displays, so a position from the adapter maps
                                    // to the same video.
                                    SearchAdapter searchAdapter = new SearchAdapter(getApplicationContext(), response.body().getVideoData(),new SearchAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int Position)
                                        {


                                            Intent intent=new Intent(getApplicationContext(),ViewActivity.class);
                                            // Each extra is read from the clicked item in this
                                            // response and passed to ViewActivity under fixed
                                            // keys. "getLiked" is always "0" and "getTag" is
                                            // always empty for search results.
                                            intent.putExtra("VideoURl",response.body().getVideoData().get(Position).getVideoUrl());
                                            intent.putExtra("getDownload",response.body().getVideoData().get(Position).getDownload());
                                            intent.putExtra("getLiked","0");
                                            intent.putExtra("getThumbUrl",response.body().getVideoData().get(Position).getThumbUrl());
                                            intent.putExtra("getVideoID",String.valueOf(response.body().getVideoData().get(Position).getVideoID()));
                                            intent.putExtra("getVideoTitle",response.body().getVideoData().get(Position).getVideoTitle());
                                            intent.putExtra("getView",response.body().getVideoData().get(Position).getView());
                                            intent.putExtra("getTag","");
                                            startActivity(intent);

                                        }
                                    });
                                    recyclerview_search.setAdapter(searchAdapter);

                                }

                            }

                            @Override
                            public void onFailure(Call<SearchVideo> call, Throwable t) {

                            }
                        });


                        // The swap happens right away, before the response arrives. Until a
                        // successful response replaces the adapter, the list keeps whatever
                        // adapter it had before.
                        viewpager.setVisibility(View.GONE);
                        recyclerview_search.setVisibility(View.VISIBLE);
                    }
                    hideSoftKeyboard();
                    // The keyboard is hidden and true is returned so the search key is consumed.
                    handled = true;
                }
                return handled;
            }
        });

        // Every text change, including the empty text set by the clearing paths, sends a new
        // search with the whole current text. Each of those changes also switches to the results
        // list.
        etxt_search.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString() != null)
                {


                    // Same request as the search-key path, built from the CharSequence passed to
                    // the watcher rather than read back from the field.
                    Call<SearchVideo> call = ApiClient.getClient().create(ApiInterface.class).GetsearchVideosResponse(getResources().getString(R.string.token), charSequence.toString(),getResources().getString(R.string.appId));

                    call.enqueue(new Callback<SearchVideo>() {
                        @Override
                        public void onResponse(Call<SearchVideo> call, Response<SearchVideo> response) {

                            // Same rule as the search-key path: only a body with success == 1
                            // replaces the adapter.
                            if (response.body() != null && response.body().getSuccess()==1) {
                                SearchAdapter searchAdapter = new SearchAdapter(getApplicationContext(), response.body().getVideoData(), new SearchAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int Position)
                                    {
                                        // Extras are built with the same keys and fixed values as
                                        // the search-key path, so ViewActivity receives the same
                                        // data whichever way the search was started.
                                        Intent intent=new Intent(getApplicationContext(),ViewActivity.class);
                                        intent.putExtra("VideoURl",response.body().getVideoData().get(Position).getVideoUrl());
                                        intent.putExtra("getDownload",response.body().getVideoData().get(Position).getDownload());
                                        intent.putExtra("getLiked","0");
                                        intent.putExtra("getThumbUrl",response.body().getVideoData().get(Position).getThumbUrl());
                                        intent.putExtra("getVideoID",String.valueOf(response.body().getVideoData().get(Position).getVideoID()));
                                        intent.putExtra("getVideoTitle",response.body().getVideoData().get(Position).getVideoTitle());
                                        intent.putExtra("getView",response.body().getVideoData().get(Position).getView());
                                        intent.putExtra("getTag","");
                                        startActivity(intent);

                                    }
                                });
                                recyclerview_search.setAdapter(searchAdapter);

                            }

                        }

                        @Override
                        public void onFailure(Call<SearchVideo> call, Throwable t) {

                        }
                    });



                    // This swap happens on every change, before any response arrives.
                    viewpager.setVisibility(View.GONE);
                    recyclerview_search.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }
    private void handleToolbar() {
        setSupportActionBar(mToolbar);
    }
    /**
     * A window token is needed to hide the keyboard, so nothing happens when no view has focus.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
    private void handleDrawer() {
        // The open and close strings are the accessibility descriptions for the drawer toggle.
        // syncState makes the toggle icon match whether the drawer is currently open.
        DuoDrawerToggle duoDrawerToggle = new DuoDrawerToggle(this,
                mDuoDrawerLayout,
                mToolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        mDuoDrawerLayout.setDrawerListener(duoDrawerToggle);
        duoDrawerToggle.syncState();

    }

    private void handleMenu() {
        // Titles and icons are paired by index, so both lists must stay in the same
        // drawer-position order.
        mMenuAdapter = new MenuAdapter(mTitles,drawables);

        mDuoMenuView.setOnMenuClickListener(this);
        mDuoMenuView.setAdapter(mMenuAdapter);
    }


    @Override
    public void onFooterClicked() {

    }

    @Override
    public void onHeaderClicked() {

    }

    /**
     * Drawer positions do not match page indices: position 1 opens another screen and has no page.
     * As a result, drawer positions 2, 3 and 4 map to pages 1, 2 and 3; for example, position 3
     * (favourite) selects page 2.
     */
    @Override
    public void onOptionClicked(int position, Object objectClicked)
    {


        // The field is cleared before the visibility reset for the same reason as in
        // onPageSelected: clearing it fires the watcher, which shows the results list.
        etxt_search.setText("");
        hideSoftKeyboard();
        if (recyclerview_search.getVisibility()==View.VISIBLE)
        {
            viewpager.setVisibility(View.VISIBLE);
            recyclerview_search.setVisibility(View.GONE);
        }



        // Set the toolbar title
        setTitle(mTitles.get(position));

        // Set the right options selected
        mMenuAdapter.setViewSelected(position, true);

        // Navigate to the right fragment
        mDuoDrawerLayout.closeDrawer();
        if (position == 0)
        {
            // Clears the shared static category before home reloads through onLoad.
            constant.selctedCategory="";
            // onLoad is also called directly below, so if this changes the page, the page-change
            // listener calls onLoad as well.
            viewpager.setCurrentItem(position);

            txt_title.setText("HOME");

            HomeFragment fragment = (HomeFragment) viewPagerAdpater.getFragment(position);
            fragment.onLoad();

        }
        else if(position==1)
        {
            // finish() removes this screen, so pressing back from the language screen does not
            // return here.
            startActivity(new Intent(getApplicationContext(),LanguageActivity.class));
            finish();
        }

        else if(position==2)
        {

            viewpager.setCurrentItem(1);

            txt_title.setText("Trending");

            TrendingFragment fragment = (TrendingFragment) viewPagerAdpater.getFragment(1);
            fragment.onLoad();
        }
        else if(position==3)
        {
            viewpager.setCurrentItem(2);
            txt_title.setText("Favourite");

            FavouriteFragment fragment = (FavouriteFragment) viewPagerAdpater.getFragment(2);
            fragment.onLoad();
        }
        else if(position==4)
        {
            viewpager.setCurrentItem(3);
            txt_title.setText("Download");
            DownloadFragment fragment = (DownloadFragment) viewPagerAdpater.getFragment(3);
            fragment.onLoad();
        }
        else if (position==5)
        {
            // Sends the task to the back, then ends the process. System.exit(1) is only reached if
            // killProcess has not already stopped it.
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }


    @Override
    public void onBackPressed() {

        // An empty search box means no search is active, so back takes its default action.
        // Otherwise the first back press only clears the search and brings the pager back.
        if (etxt_search.getText().toString().equalsIgnoreCase(""))
        {
            super.onBackPressed();

        }
        else
        {
            // setText("") fires the watcher, which shows the results list, so the visibility lines
            // below must come after it to restore the pager.
            etxt_search.setText("");
            recyclerview_search.setVisibility(View.GONE);
            viewpager.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The placement id comes from a string resource. loadAd returns at once, and all layout work
     * happens later in onAdLoaded.
     */
    private void NativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this,
                getResources().getString(R.string.MainACtivityNativeBanner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load.
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Unregister last ad
                nativeBannerAd.unregisterView();

                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                // Inflating with attachToRoot false and then calling addView adds one more banner
                // view to the container each time an ad loads.
                adView = (LinearLayout) inflater.inflate(R.layout.nativebanner, nativeBannerAdContainer, false);
                nativeBannerAdContainer.addView(adView);
                // Add the AdChoicesView
                RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(MainActivity.this, nativeBannerAd, true);
                // Index 0 puts the ad-choices view first in its container.
                adChoicesContainer.addView(adChoicesView, 0);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE keeps the button's space in the layout when the ad has no call to
                // action, so the banner's size stays the same.
                nativeAdCallToAction.setVisibility(
                        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button react to clicks. The icon view is
                // passed so the ad library can fill it with the ad's icon.
                nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked.
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression.
            }
        });

        // Request an ad.
        nativeBannerAd.loadAd();
    }

}
