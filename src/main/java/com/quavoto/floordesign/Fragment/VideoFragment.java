/*
 * Shows a list of rows fetched from a server and, on a tap, opens VadioListAcitvity with a path
 * built from the row's name. A GetCategory AsyncTask clears the shared arrayList, requests the
 * path in initialParameter, and fills arrayList from the response's images array. Back on the UI
 * thread it either binds a new MainCategoryAdopter or shows the error text with retry and offline
 * buttons. onStop cancels a running task and onStart starts a new one after that cancel, while
 * setUserVisibleHint and isViewShown decide whether onCreateView fetches or rebinds the existing
 * adapter.
 */
package com.quavoto.floordesign.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavoto.floordesign.Activity.Main2Activity;
import com.quavoto.floordesign.Activity.OfflineActivity;
import com.quavoto.floordesign.Activity.VadioListAcitvity;
import com.quavoto.floordesign.Adapter.MainCategoryAdopter;
import com.quavoto.floordesign.BuildConfig;
import com.quavoto.floordesign.Model.ModelList;
import com.quavoto.floordesign.R;
import com.quavoto.floordesign.json.ServiceHandler;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.CardsEffect;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class VideoFragment extends Fragment
{
    /**
     * Category path sent as the fname request value, and prefixed to a tapped row's name to build
     * the next screen's urlParameter.
     */
    public String initialParameter = "NewInterior/youtubepart/floor Design";
    public TextView nointernet;
    public ProgressBar progressBar;
    MainCategoryAdopter categoryAdapter;
    /**
     * Rows for the list, filled by GetCategory on a worker thread and read by position on the UI
     * thread by the adapter and the click handler.
     */
    public ArrayList<ModelList> arrayList = new ArrayList<ModelList>();
    JazzyListView list;
    Button retry;
    Button offline;
    /**
     * Last response body; GetCategory sets it to null on any exception so that onPostExecute can
     * pick the error views.
     */
    String json;
    /**
     * Latest fetch, replaced on every start; onStop, onStart and setUserVisibleHint check its
     * status.
     */
    public AsyncTask<String, Void, Void> task;

    /**
     * Position of the last tapped row, marked checked in the list before the next screen opens.
     */
    int checkedPosition;
    /**
     * True once setUserVisibleHint has seen this fragment visible with a view; set false again
     * when it is made visible before any view exists.
     */
    private boolean isViewShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        list = view.findViewById(R.id.list);
        list.setTransitionEffect(new CardsEffect());
        nointernet = view.findViewById(R.id.nointernet);
        nointernet.setVisibility(View.GONE);
        offline = view.findViewById(R.id.offline);
        retry = view.findViewById(R.id.retry);
        offline.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        // Below API 22 the rounded drawable is tinted with the colour chosen by getcolor, and the
        // same drawable object is set on both buttons; from API 22 up a fixed drawable is used
        // with no tint.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            Drawable buttonDrawable = ResourcesCompat.getDrawable(getResources(),R.drawable.roundconner,null);
            //the color is a direct color int and not a color resource
            buttonDrawable = Main2Activity.setTint(buttonDrawable, ContextCompat.getColor(getActivity(), getcolor()));

            Log.d("yachex","");
            offline.setBackground(buttonDrawable);
            offline.setTextColor(getResources().getColor(R.color.white));
            retry.setTextColor(getResources().getColor(R.color.white));
            retry.setBackground(buttonDrawable);
        }
        else
        {offline.setTextColor(getResources().getColor(R.color.white));
            retry.setTextColor(getResources().getColor(R.color.white));
            offline.setBackgroundResource(R.drawable.roundconner1);
            retry.setBackgroundResource(R.drawable.roundconner1);}


        // A fetch starts here only while isViewShown is false. Once setUserVisibleHint has seen
        // the fragment visible with a view, it sets the flag and decides on fetching itself, so a
        // view recreated after that shows the rows already loaded.
        if (!isViewShown) {
            task = new GetCategory().execute();
        } else if (categoryAdapter != null) {
            progressBar.setVisibility(View.GONE);
            list.setAdapter(categoryAdapter);
        }

        // Retry hides every error view and shows the progress bar, then checks the active network
        // before fetching again.
        retry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                progressBar.setVisibility(View.VISIBLE);
                nointernet.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                offline.setVisibility(View.GONE);
                ConnectivityManager conMgr = (ConnectivityManager) getActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                // A network that is still connecting counts as online; a null NetworkInfo means no
                // network is active.
                Boolean isConnected = netInfo != null && netInfo.isConnectedOrConnecting();
                if (isConnected) {
                    // The bar is hidden here, but GetCategory.onPreExecute runs synchronously
                    // inside execute on this thread and shows it again at once.
                    progressBar.setVisibility(View.GONE);
                    task = new GetCategory().execute();

                } else {
                    // With no network the progress bar stays visible for 200 ms, after which the
                    // error views return with no fetch attempted.
                    new Handler().postDelayed(new Runnable() {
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
            public void onClick(View view) {
                // Starts OfflineActivity and finishes the hosting activity, which removes that
                // activity from the back stack.
                Intent m = new Intent(getActivity(), OfflineActivity.class);
                startActivity(m);
                getActivity().finish();

            }
        });

        // In multiple choice mode setItemChecked adds the tapped row to the checked set without
        // clearing rows checked earlier.
        list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkedPosition = position;
                list.setItemChecked(checkedPosition, true);
                // The list only gets rows through an adapter taken from categoryAdapter, so the
                // adapter is non-null whenever a row can be tapped.
                categoryAdapter.notifyDataSetChanged();

                Intent i = new Intent(getContext(), VadioListAcitvity.class);
                // Example: a row named Tiles gives urlParameter "NewInterior/youtubepart/floor
                // Design/Tiles", while title and check both carry the bare name.
                i.putExtra("urlParameter", initialParameter + "/" + arrayList.get(position).getName());

                i.putExtra("title", "" + arrayList.get(position).getName());
                i.putExtra("check", "" + arrayList.get(position).getName());
                startActivity(i);


            }
        });
        return view;
    }

    public void onStop() {
        super.onStop();
        // Only a running task is cancelled. A cancelled AsyncTask does not reach onPostExecute, so
        // the views are not touched after stop; onStart fetches again.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            Log.d("check78", "yes");
            task.cancel(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts only a task that onStop cancelled; a finished task is left alone, so rows
        // already bound stay on screen.
        if (task != null && task.isCancelled()) {
            task = new GetCategory().execute();
        }
    }

    /**
     * Stores msg in the arguments bundle under "msg", which the framework keeps across fragment
     * recreation.
     */
    public static VideoFragment newInstance(String msg) {
        VideoFragment m = new VideoFragment();
        Bundle b = new Bundle();
        b.putString("msg", msg);
        m.setArguments(b);
        return m;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            Log.d("repone", "visibilty");
            // 1st time or when fragment is re-initialized, view is null
            // as per the fragment lifecycle, go on with lazy loading
            if (getView() != null) {
                // Yes they are visible
                isViewShown = true;
                Log.d("repone", arrayList.size() + "yes" + task);
                // A running fetch is left to finish, and an empty list starts a new one. Rows with
                // no adapter, as when a fetch was cancelled after parsing but before
                // onPostExecute, are cleared and fetched again.
                if (task.getStatus() == AsyncTask.Status.RUNNING) {
                    Log.d("repone", "runing");

                } else if (arrayList.size() == 0) {
                    Log.d("repone", "runagain");
                    task = new GetCategory().execute();

                } else {
                    Log.d("repone", "yes1");

                    if (categoryAdapter == null) {
                        Log.d("repone", "yes2");

                        arrayList.clear();
                        task = new GetCategory().execute();
                    }

                }
            } else {
                // No they're not visible
                isViewShown = false;
            }
        }
    }

    /**
     * Maps the theme index stored as a string under CheckDateFormat in the CurrDateFormat
     * preferences to a colour resource id. For example, "5" gives R.color.Red, while a missing key
     * reads as "12" and, like any value outside "0" to "14", gives R.color.Grey. The result is a
     * resource id, not a colour, so the caller resolves it with ContextCompat.getColor.
     */
    int getcolor() {
        SharedPreferences preferences=getActivity().getApplication().getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE);
        String appTheme=preferences.getString("CheckDateFormat","12");
        int color;
        if(appTheme.equals("0")) {
            color=R.color.Black;
        } else if(appTheme.equals("1")) {
            color=R.color.Orange;
        }  else if(appTheme.equals("2")) {
            color=R.color.Golden;
        } else if(appTheme.equals("3")) {
            color=R.color.LightGreen;
        } else if(appTheme.equals("4")) {
            color=R.color.DarkGreen;
        } else if(appTheme.equals("5")) {
            color=R.color.Red;
        } else if(appTheme.equals("6")) {
            color=R.color.Blue;
        } else if(appTheme.equals("7")) {
            color=R.color.Purple;
        } else if(appTheme.equals("8")) {
            color=R.color.Brown;
        } else if(appTheme.equals("9")) {
            color=R.color.LightBlue;
        } else if(appTheme.equals("10")) {
            color=R.color.Magenta;
        } else if(appTheme.equals("11")) {
            color=R.color.RedOrange;
        } else if(appTheme.equals("12")) {
            color=R.color.Grey;
        } else if(appTheme.equals("13")) {
            color=R.color.Silver;
        } else if(appTheme.equals("14")) {
            color=R.color.LightRed;
        }  else {
            color=R.color.Grey;
        }
        return color;
    }


    /**
     * One fetch: onPreExecute and onPostExecute run on the UI thread and change views, while
     * doInBackground runs on a worker thread and writes only arrayList and json.
     */
    private class GetCategory extends AsyncTask<String, Void, Void>
    {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Showing progress bar
            offline.setVisibility(View.GONE);
            retry.setVisibility(View.GONE);
            if (list != null || progressBar != null) {
                list.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                nointernet.setVisibility(View.GONE);

            }
        }

        @Override
        protected Void doInBackground(String... arg0) {
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();
            arrayList.clear();

            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("fname", initialParameter));
            // The GET to BuildConfig.baseUrl carries the category path as fname and
            // BuildConfig.pass as pass, both passed to ServiceHandler as name-value pairs.
            parameters.add(new BasicNameValuePair("pass", BuildConfig.pass));


            // Making a request to url and getting response
            json = sh.makeServiceCall(BuildConfig.baseUrl, ServiceHandler.GET, parameters);

            try {
                // The body must be a JSON object whose images array holds objects with name and
                // path values; each becomes a ModelList with an empty middle argument.
                JSONObject jsonObject = new JSONObject(json);
                JSONArray images = jsonObject.getJSONArray("images");

                for (int a = 0; a < images.length(); a++) {

                    // creating JSONOBJECT
                    JSONObject image = images.getJSONObject(a);
                    String name = image.getString("name");
                    String path = image.getString("path");
                    // Rows are appended to the shared field, which each run clears first.
                    arrayList.add(new ModelList(name, "", path));

                }

            } catch (Exception e) {

                // A parse failure stops the loop at the first bad item and shows the error views.
                json = null;
                e.printStackTrace();
            }
            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.e("CheckArray3", "" + arrayList.size());
            // json is null only after an exception in doInBackground. Rows parsed before such a
            // failure stay in arrayList but get no adapter here.
            if(json==null)
            {
                progressBar.setVisibility(View.GONE);
                nointernet.setVisibility(View.VISIBLE);
                nointernet.setText("Too Slow Internet Connectivity ");
                retry.setVisibility(View.VISIBLE);
                offline.setVisibility(View.VISIBLE);
            }
            else
            {
                if (list != null || progressBar != null) {
                    // Hide the progress bar
                    list.setVisibility(View.VISIBLE);
                    Log.d("check451", "yes1");
                    progressBar.setVisibility(View.GONE);
                    // A fresh adapter is built on each successful fetch, with "video" as its mode
                    // string.
                    categoryAdapter = new MainCategoryAdopter(getContext(), arrayList, "video");
                    list.setAdapter(categoryAdapter);
                }
            }

        }
    }
}
