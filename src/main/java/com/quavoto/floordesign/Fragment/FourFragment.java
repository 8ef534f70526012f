/*
 * Shows a list of videos that it loads in two chained background stages. GetVideoIds downloads a
 * text file, named from the param and title arguments, whose lines are video ids, and joins them
 * into idsCombined. Its onPostExecute then starts GetYoutube, which asks the YouTube Data API
 * videos endpoint about those ids, builds ModelYoutubeItem objects into youtubeItems and binds
 * them to the RecyclerView. The task field points at the stage started last, so onStop can cancel
 * it and onStart can start over. A failure shows the no-internet text with Retry and Offline
 * buttons, and tapping a row opens PlayerActivity.
 */
package com.quavoto.floordesign.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.floordesign.Activity.Main2Activity;
import com.quavoto.floordesign.Activity.OfflineActivity;
import com.quavoto.floordesign.Activity.PlayerActivity;
import com.quavoto.floordesign.Adapter.RecyclerAdapterYoutube;
import com.quavoto.floordesign.BuildConfig;
import com.quavoto.floordesign.Model.ModelSnippet;
import com.quavoto.floordesign.Model.ModelThumbnails;
import com.quavoto.floordesign.Model.ModelThumdUrls;
import com.quavoto.floordesign.Model.ModelYoutubeItem;
import com.quavoto.floordesign.R;
import com.quavoto.floordesign.data.DatabaseHelper;
import com.quavoto.floordesign.data.UrlDetails;
import com.quavoto.floordesign.json.ServiceHandler;
import com.quavoto.floordesign.other.RecyclerTouchListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FourFragment extends Fragment {

    /**
     * Written by GetVideoIds.onPostExecute and read by GetYoutube to build its query; for file
     * lines "a", "b", "c" it becomes "a%2Cb%2Cc", with %2C being a URL-encoded comma.
     */
    public String idsCombined = null;


    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Lives on the fragment instance rather than the view, so when the view is rebuilt
     * onCreateView can reuse a filled list instead of downloading again.
     */
    public ArrayList<ModelYoutubeItem> youtubeItems = new ArrayList<>();

    public TextView nointernet;

    Button offline, retry;

    /**
     * Reassigned at each stage start (onCreateView, retry, onStart and the end of GetVideoIds), so
     * the lifecycle methods always act on the stage started last.
     */
    AsyncTask task;

    List<UrlDetails> detailsesList;

    /**
     * Filled from the arguments set by newInstance and later rewritten in place by GetVideoIds
     * with each whitespace character replaced by %20.
     */
    String param, title;
    private DatabaseHelper databaseHelper = null;

    public FourFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param = getArguments().getString("param");
            title = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_four, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        nointernet = view.findViewById(R.id.nointernet);
        nointernet.setVisibility(View.GONE);


        //......................................Ads Start here....................................................//
        RelativeLayout relativeLayoutad = view.findViewById(R.id.adMobView);
        // The banner is built in code and placed into the adMobView container, using the unit id
        // from BuildConfig.
        AdView mAdView = new AdView(getContext());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(BuildConfig.videosubcat_Activity_banner_ad_unit_id);

        relativeLayoutad.addView(mAdView);
        AdRequest request = new AdRequest.Builder().build();
        mAdView.loadAd(request);
        //......................................Ads End here....................................................//

        offline = view.findViewById(R.id.offline);
        retry = view.findViewById(R.id.retry);

        // Both buttons stay hidden until a load fails or the connectivity check in retry finds no
        // network.
        offline.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);

        // Below API 22 the rounded background is tinted at runtime with the theme colour from
        // getcolor, and both buttons share the one tinted drawable; newer versions use the
        // roundconner1 resource as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            Drawable unwrappedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.roundconner, null);
            Drawable wrappedDrawableupdate = Main2Activity.setTint(unwrappedDrawable, ContextCompat.getColor(getActivity(), getcolor()));
            Log.d("yachex", "");
            offline.setBackground(wrappedDrawableupdate);
            offline.setTextColor(getResources().getColor(R.color.white));
            retry.setTextColor(getResources().getColor(R.color.white));
            retry.setBackground(wrappedDrawableupdate);

        } else {
            offline.setTextColor(getResources().getColor(R.color.white));
            retry.setTextColor(getResources().getColor(R.color.white));
            offline.setBackgroundResource(R.drawable.roundconner1);
            retry.setBackgroundResource(R.drawable.roundconner1);
        }

        //..................................Method for Loading Youtube Videos
        if (youtubeItems.size() == 0) {
            // Only an empty list triggers a download; otherwise the adapter is rebuilt straight
            // from the kept items, without any network call.
            task = new GetVideoIds().execute();
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new RecyclerAdapterYoutube(getContext(), youtubeItems));
        }

        // The tapped position indexes youtubeItems, the same list the adapter was built from, and
        // the item reaches PlayerActivity through that activity's static item field rather than
        // through the Intent.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                PlayerActivity.item = youtubeItems.get(position);
                Intent i = new Intent(getContext(), PlayerActivity.class);
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                nointernet.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                offline.setVisibility(View.GONE);

                // With a connection the progress bar is hidden at once, because GetVideoIds shows
                // it again in its onPreExecute; with no active network the error views come back
                // after 200 ms, so the progress bar flashes briefly as feedback.
                ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                if (isConnected) {
                    progressBar.setVisibility(View.GONE);
                    task = new GetVideoIds().execute();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            nointernet.setVisibility(View.VISIBLE);
                            retry.setVisibility(View.VISIBLE);
                            offline.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }
            }
        });

        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the host activity after starting OfflineActivity means Back does not
                // return to this screen.
                Intent intent = new Intent(getActivity(), OfflineActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a RUNNING task is cancelled; a task still PENDING is left alone. task always holds
        // the current stage, GetVideoIds or GetYoutube. After cancel(true), AsyncTask skips
        // onPostExecute, so no views are touched after stop; onStart loads again from stage one.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            Log.d("check78", "yes");
            task.cancel(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts only a task that onStop cancelled, and always from stage one. On a first start,
        // task was just set by onCreateView and is not cancelled, so nothing is started twice.
        if (task != null && task.isCancelled()) {
            task = new GetVideoIds().execute();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Stores the two strings under the keys "param" and "title", which onCreate reads back.
     */
    public static FourFragment newInstance(String param1, String param2) {
        FourFragment fragment = new FourFragment();
        Bundle args = new Bundle();
        args.putString("param", param1);
        args.putString("title", param2);
        fragment.setArguments(args);
        return fragment;
    }

    //Returning selected theme's Color.

    int getcolor() {
        // The theme code comes from the "CheckDateFormat" key in the "CurrDateFormat" preferences,
        // defaulting to "12"; "0" to "14" map to colour resources, while "12" and any unmatched
        // code keep Grey. The result is a resource id, not a colour value, so callers pass it
        // through ContextCompat.getColor; for example, "5" gives R.color.Red.
        String getcolorcode = getActivity().getApplication().getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE).getString("CheckDateFormat", "12");
        int color = R.color.Grey;
        if (getcolorcode.equals("0")) {
            color = R.color.Black;
        } else if (getcolorcode.equals("1")) {
            color = R.color.Orange;
        } else if (getcolorcode.equals("2")) {
            color = R.color.Golden;
        } else if (getcolorcode.equals("3")) {
            color = R.color.LightGreen;
        } else if (getcolorcode.equals("4")) {
            color = R.color.DarkGreen;
        } else if (getcolorcode.equals("5")) {
            color = R.color.Red;
        } else if (getcolorcode.equals("6")) {
            color = R.color.Blue;
        } else if (getcolorcode.equals("7")) {
            color = R.color.Purple;
        } else if (getcolorcode.equals("8")) {
            color = R.color.Brown;
        } else if (getcolorcode.equals("9")) {
            color = R.color.LightBlue;
        } else if (getcolorcode.equals("10")) {
            color = R.color.Magenta;
        } else if (getcolorcode.equals("11")) {
            color = R.color.RedOrange;
        } else if (getcolorcode.equals("12")) {
        } else if (getcolorcode.equals("13")) {
            color = R.color.Silver;
        } else if (getcolorcode.equals("14")) {
            color = R.color.LightRed;
        }
        return color;
    }

    /**
     * First stage: downloads the id list as plain text and then hands over to GetYoutube.
     */
    private class GetVideoIds extends AsyncTask<String, Void, Void> {
        /**
         * Left null when no response string arrives, and onPostExecute chooses between the error
         * views and the next stage on exactly that.
         */
        String res = null;
        String[] split;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            retry.setVisibility(View.GONE);
            offline.setVisibility(View.GONE);
            if (recyclerView != null || progressBar != null) {
                nointernet.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(String... arg0) {
            Log.d("check4512", "" + param);
            Log.d("check4512", "" + title);
            ServiceHandler sh = new ServiceHandler();
            // Making a request to url and getting response
            param = param.replaceAll("\\s", "%20");
            title = title.replaceAll("\\s", "%20");
            String url = BuildConfig.youtubeurl + param + "/" + title + ".txt";
            Log.d("check4512", "" + url);
            String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);
            Log.d("check8547", "" + jsonStr);
            try {
                // res is set before split, so a null response leaves res null; the split then
                // throws, that exception is swallowed, and onPostExecute takes the error branch
                // without touching split.
                res = jsonStr;
                split = jsonStr.split("\n");
            } catch (Exception e) {

            }
            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d("check8547", "" + res);
            if (res == null) {
                progressBar.setVisibility(View.GONE);
                nointernet.setVisibility(View.VISIBLE);
                nointernet.setText("Too Slow Internet Connectivity ");
                retry.setVisibility(View.VISIBLE);
                offline.setVisibility(View.VISIBLE);
            } else {
                // The first line replaces whatever idsCombined held from an earlier run, so values
                // do not pile up across retries. Because String.split drops trailing empty
                // strings, a final newline adds no empty id.
                for (int i = 0; i < split.length; i++) {
                    if (i != 0) {
                        idsCombined = (idsCombined + "%2C" + split[i]);
                    } else {
                        idsCombined = (split[i]);
                    }

                }
                Log.e("YoutubeID", idsCombined);

                // Reassigning task hands the cancel check in onStop over to the second stage.
                task = new GetYoutube().execute();

            }
        }
    }

    /**
     * Second stage: fetches snippet data for every id in idsCombined and turns each usable entry
     * into a ModelYoutubeItem.
     */
    private class GetYoutube extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (recyclerView != null || progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        protected Void doInBackground(String... arg0) {
            ServiceHandler sh = new ServiceHandler();
            Log.d("check452", "yes");
            // Making a request to url and getting response
            String urlWithoutKey = BuildConfig.youtubeApiUrl + "videos?part=snippet&id=" + idsCombined;
            // The api_key from BuildConfig is appended last, only to the URL that is actually
            // sent.
            String url = urlWithoutKey + "&key=" + BuildConfig.api_key;
            // The API key is kept out of the log
            Log.e("YoutubeID", urlWithoutKey);
            try {
                String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);
                Log.e("YoutubeID", urlWithoutKey);
                // A new list is made on each run so that retries never duplicate rows. If parsing
                // throws partway through, the items added before the failure stay in the list and
                // are still shown.
                youtubeItems = new ArrayList<>();
                JSONObject jsonRootObject = new JSONObject(jsonStr);
                JSONArray jsonArray = jsonRootObject.getJSONArray("items");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String id = jsonObject.getString("id");

                    JSONObject jsonSnippet = jsonObject.getJSONObject("snippet");
                    String channelId = jsonSnippet.getString("channelId");
                    String title = jsonSnippet.getString("title");
                    String description = jsonSnippet.getString("description");
                    // Entries whose description is exactly that text are left out, so the list can
                    // end up shorter than the number of ids requested.
                    if(!description.equals("This video is unavailable."))
                    {
                        String channelTitle = jsonSnippet.getString("channelTitle");

                        JSONObject thumbnails = jsonSnippet.getJSONObject("thumbnails");

                        JSONObject defaultChild = thumbnails.getJSONObject("default");
                        ModelThumdUrls modelThumdUrlsDefault = new ModelThumdUrls(defaultChild.getString("url"), defaultChild.getString("width"), defaultChild.getString("height"));

                        JSONObject mediumChild = thumbnails.getJSONObject("medium");
                        ModelThumdUrls modelThumdUrlsMedium = new ModelThumdUrls(mediumChild.getString("url"), mediumChild.getString("width"), mediumChild.getString("height"));

                        JSONObject highChild = thumbnails.getJSONObject("high");
                        ModelThumdUrls modelThumdUrlsHigh = new ModelThumdUrls(highChild.getString("url"), highChild.getString("width"), highChild.getString("height"));

                        JSONObject standardChild = thumbnails.getJSONObject("high");
                        ModelThumdUrls modelThumdUrlsStandard = new ModelThumdUrls(standardChild.getString("url"), standardChild.getString("width"), standardChild.getString("height"));

                        // Max resolution reuses the standard thumbnail
                        ModelThumdUrls modelThumdUrlsMaxres = modelThumdUrlsStandard;

                        ModelThumbnails modelThumbnails = new ModelThumbnails(modelThumdUrlsDefault,
                                modelThumdUrlsMedium, modelThumdUrlsHigh,modelThumdUrlsStandard, modelThumdUrlsMaxres);

                        ModelSnippet modelSnippet = new ModelSnippet(channelId, title, description,
                                modelThumbnails, channelTitle);

                        // Each item pairs the video id with a snippet that holds the channel,
                        // title, description and the five thumbnail sizes.
                        ModelYoutubeItem modelYoutubeItem = new ModelYoutubeItem(id, modelSnippet);
                        youtubeItems.add(modelYoutubeItem);
                    }

                }
                Log.d("youtubeid", "" + youtubeItems.size());
            } catch (Exception e) {
                Log.d("Check8548", "" + e);
                e.printStackTrace();
            }

            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // An empty list covers a failed request, a parse error before the first item, and
            // every entry being filtered out; all three lead to the same error message and
            // buttons.
            if (youtubeItems.size() == 0) {
                progressBar.setVisibility(View.GONE);
                nointernet.setVisibility(View.VISIBLE);
                nointernet.setText("Too Slow Internet Connectivity ");
                retry.setVisibility(View.VISIBLE);
                offline.setVisibility(View.VISIBLE);
            } else {
                if (recyclerView != null || progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // A new layout manager and adapter are set on every successful load, replacing
                    // any earlier ones.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    RecyclerAdapterYoutube recyclerAdapterYoutube = new RecyclerAdapterYoutube(getContext(), youtubeItems);
                    recyclerView.setAdapter(recyclerAdapterYoutube);
                }
            }
        }
    }


}
