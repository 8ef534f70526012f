/*
 * Shows the rows found under the path passed in as msg, with a banner ad above them, and opens
 * VadioListAcitvity for a tapped row. Each view creation starts a GetCategory AsyncTask that
 * clears arrayList and fills it from the server's images array. On the UI thread it then binds a
 * MainCategoryAdopter or chooses an error state. An empty result with a network present goes
 * through InternetCheck and a read of the UrlDetails table via ORMLite. onStop cancels a running
 * fetch, onStart restarts a cancelled one, and onDestroy releases the database helper that
 * getHelper obtained.
 */
package com.quavoto.floordesign.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.floordesign.Activity.VadioListAcitvity;
import com.quavoto.floordesign.Adapter.MainCategoryAdopter;
import com.quavoto.floordesign.BuildConfig;
import com.quavoto.floordesign.Model.ModelList;
import com.quavoto.floordesign.R;
import com.quavoto.floordesign.data.DatabaseHelper;
import com.quavoto.floordesign.data.UrlDetails;
import com.quavoto.floordesign.json.ServiceHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.twotoasters.jazzylistview.JazzyListView;
import com.twotoasters.jazzylistview.effects.CardsEffect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.UnaryOperator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListFragment extends Fragment
{
    /**
     * Set only by onPostExecute when rows arrived, so it is non-null whenever a row can be tapped.
     */
    MainCategoryAdopter categoryAdapter;
    /**
     * Rows filled on the worker thread and read on the UI thread by the adapter and the click
     * handler.
     */
    public ArrayList<ModelList> arrayList = new ArrayList<ModelList>();

    public TextView nointernet;
    public ProgressBar progressBar;
    JazzyListView list;
    public AsyncTask<String, Void, Void> task;
    int checkedPosition;

    /**
     * Category path from the msg argument; it is sent as the fname request value and is the prefix
     * of urlParameter for tapped rows.
     */
    public String initialParameter;
    String title;
    /**
     * Passed unchanged to the next screen as its check extra.
     */
    String check;
    /**
     * Cached ORMLite helper: null until getHelper first runs, and null again after onDestroy
     * releases it.
     */
    private DatabaseHelper databaseHelper = null;
    ImageView serverNoResponse;
    /**
     * Rows read from the UrlDetails table when a fetch comes back empty; it stays null if that
     * query fails, and initEmptyDetails then fills it.
     */
    List<UrlDetails> detailsesList;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, initialParameter, title and check all stay null.
        if (getArguments() != null) {
             initialParameter = getArguments().getString("msg");
            title = getArguments().getString("title");
            check=getArguments().getString("check");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videolist, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        list = view.findViewById(R.id.list);
        list.setTransitionEffect(new CardsEffect());
        nointernet = view.findViewById(R.id.nointernet);
        nointernet.setVisibility(View.GONE);

         serverNoResponse = view.findViewById(R.id.imagenoreponse);
        // The no-response image stays hidden until an empty fetch leads to the maintenance
        // display.
        serverNoResponse.setVisibility(View.GONE);

        list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

        String bannerAdUnitId = BuildConfig.videocate_Activity_banner_ad_unit_id;

        // The adMobView element must be a RelativeLayout, since the AdView is added through that
        // cast; a smart banner sizes itself to the screen width.
        View topLayout = view.findViewById(R.id.adMobView);
        final AdView mAdView = new AdView(getContext());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(bannerAdUnitId);
        ((RelativeLayout) topLayout).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The ad request is separate from the category fetch started below and does not wait for
        // it.
        mAdView.loadAd(adRequest);

        // A fetch starts on every view creation, with no visibility gating as in VideoFragment.
        // arrayList is a field, which each run clears before it adds the rows.
        task = new GetCategory().execute();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                checkedPosition=position;
                list.setItemChecked(checkedPosition, true);
                categoryAdapter.notifyDataSetChanged();

                Intent i = new Intent(getContext(), VadioListAcitvity.class);
                // Example: with msg "A/B" and a row named C, urlParameter is "A/B/C". title is the
                // row name, while check is this fragment's own check argument rather than the row
                // name.
                i.putExtra("urlParameter", initialParameter + "/" + arrayList.get(position).getName());

                i.putExtra("title", ""+arrayList.get(position).getName());
                i.putExtra("check",check);
                startActivity(i);


            }
        });


        return  view;
    }

    /**
     * Packs the category path, title and check under the keys that onCreate reads back.
     */
    public static VideoListFragment newInstance(String text,String title,String check) {

        VideoListFragment f = new VideoListFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        b.putString("title",title);
        b.putString("check",check);

        f.setArguments(b);

        return f;
    }
    /**
     * Only a running task is cancelled, so its onPostExecute does not run after stop; onStart
     * fetches again.
     */
    public void onStop() {
        super.onStop();
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            Log.d("check78", "yes");
            task.cancel(true);

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts only a task that onStop cancelled; a finished task is left alone, so the bound
        // rows stay.
        if (task != null && task.isCancelled()) {
            task = new GetCategory().execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing only when getHelper ran keeps one release per acquire, and the null reset
        // prevents a second release.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * One fetch. Unlike the task in VideoFragment, it judges the result by row count and network
     * state rather than by json.
     */
    private class GetCategory extends AsyncTask<String, Void, Void> {

        /**
         * Response body for this task instance only; nothing outside doInBackground reads it.
         */
        String json = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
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
            Log.d("check1425", "" + initialParameter);
            // Cleared first, so each run replaces the rows rather than adding to the previous
            // ones.
            arrayList.clear();

            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("fname", initialParameter));
            parameters.add(new BasicNameValuePair("pass",BuildConfig.pass));


            // Making a request to url and getting response
            json = sh.makeServiceCall(BuildConfig.baseUrl, ServiceHandler.GET, parameters);


            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray images = jsonObject.getJSONArray("images");

                for (int a = 0; a < images.length(); a++) {

                    // creating JSONOBJECT
                    JSONObject image = images.getJSONObject(a);
                    String name = image.getString("name");
                    String path = image.getString("path");
                    arrayList.add(new ModelList(name, "", path));

                }

            } catch (Exception e) {

                // Parsing stops at the first failing item but keeps the rows before it. For
                // example, three items where the third lacks path leave two rows, which
                // onPostExecute shows as a normal result.
                e.printStackTrace();
            }
            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            int size = arrayList.size();
            Log.e("CheckArray3", "" + arrayList.size());
            // A NullPointerException anywhere in this block is caught and dropped, leaving the
            // views as they were at that point.
            try
            {
                ConnectivityManager conMgr = (ConnectivityManager) getActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                // Connectivity is checked after the fetch to tell a missing network from an empty
                // answer; with no active network the text reads No Internet Connectivity.
                Boolean isConnected = netInfo != null && netInfo.isConnectedOrConnecting();
                if (isConnected)
                {
                    // Zero rows with a network present goes to InternetCheck, whose accept
                    // callback chooses between the slow-connectivity text and the maintenance
                    // image.
                    if (size == 0)
                    {
                        new InternetCheck(new InternetCheck.Consumer()
                        {
                            @Override
                            public void accept(Boolean internet)
                            {
                                Log.d("inonline", "yes" + internet);
                                // A false result is shown as slow connectivity rather than no
                                // internet, because the network check above has already passed.
                                if (!internet)
                                {

                                    progressBar.setVisibility(View.GONE);
                                    nointernet.setVisibility(View.VISIBLE);
                                    nointernet.setText("Too Slow Internet Connectivity ");
                                } else
                                {
                                    try
                                    {

                                        // The table is read through the cached helper. A failed
                                        // query is only logged and leaves detailsesList as it was,
                                        // which is null on the first run.
                                        Dao<UrlDetails, Integer> dao = getHelper().getUrlDao();
                                        detailsesList = dao.queryForAll();
                                        Log.d("check855", "" + detailsesList.size());

                                    } catch (Exception e)
                                    {
                                        Log.d("check5", "" + e);
                                    }
                                    try
                                    {
										// A null list is replaced by one whose size is 0, so that
										// the size check below runs.
										if(detailsesList==null)
										{
										    initEmptyDetails();
										}
										
                                        // Both outcomes hide the progress bar and show the
                                        // maintenance image, while the list stays hidden from
                                        // onPreExecute.
                                        if (detailsesList.size() > 0)
                                        {
                                            progressBar.setVisibility(View.GONE);
                                            serverNoResponse.setImageResource(R.drawable.maintenance);
                                            serverNoResponse.setVisibility(View.VISIBLE);
                                        }
                                        else
                                        {

                                            progressBar.setVisibility(View.GONE);
                                            serverNoResponse.setImageResource(R.drawable.maintenance);
                                            serverNoResponse.setVisibility(View.VISIBLE);

                                        }
                                    } catch (Exception e)
                                    {

                                    }
                                }
                            }
                        });
                    } else
                        {
                        if (list != null || progressBar != null)
                        {
                            // Hide the progress bar
                            list.setVisibility(View.VISIBLE);
                            Log.d("check451", "yes1");
                            progressBar.setVisibility(View.GONE);
                            // Hides a maintenance image left by an earlier empty run before the
                            // rows are shown.
                            serverNoResponse.setVisibility(View.GONE);
                            // A new adapter is built on each successful fetch, with "video" as its
                            // mode string.
                            categoryAdapter = new MainCategoryAdopter(getContext(), arrayList,"video");
                            list.setAdapter(categoryAdapter);


                        }


                    }
                } else
                    {
                    progressBar.setVisibility(View.GONE);
                    nointernet.setVisibility(View.VISIBLE);
                    nointernet.setText("No Internet Connectivity");
                }
            } catch (NullPointerException e)
            {

            }

        }
    }
  /**
   * The ORMLite helper is obtained from OpenHelperManager on first use and cached for this
   * fragment, which releases it in onDestroy.
   */
  private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        }

        return databaseHelper;
    }
/**
 * Gives detailsesList a placeholder list whose size() is 0, the only member the caller in
 * onPostExecute reads. Its mutating methods change nothing, and most queries return null, false or
 * 0.
 */
void initEmptyDetails() {
        detailsesList = new List<UrlDetails>() {
            @Override
            public void add(int index, UrlDetails element) {

            }

            @Override
            public boolean add(UrlDetails urlDetails) {
                return false;
            }

            @Override
            public boolean addAll(int index, @NonNull Collection<? extends UrlDetails> c) {
                return false;
            }

            @Override
            public boolean addAll(@NonNull Collection<? extends UrlDetails> c) {
                return false;
            }

            @Override
            public void clear() {

            }

            @Override
            public boolean contains(Object o) {
                return false;
            }

            @Override
            public boolean containsAll(@NonNull Collection<?> c) {
                return false;
            }

            @Override
            public UrlDetails get(int index) {
                return null;
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @NonNull
            @Override
            public Iterator<UrlDetails> iterator() {
                return null;
            }

            @Override
            public int lastIndexOf(Object o) {
                return 0;
            }

            @NonNull
            @Override
            public ListIterator<UrlDetails> listIterator() {
                return null;
            }

            @NonNull
            @Override
            public ListIterator<UrlDetails> listIterator(int index) {
                return null;
            }

            @Override
            public UrlDetails remove(int index) {
                return null;
            }

            @Override
            public boolean remove(Object o) {
                return false;
            }

            @Override
            public boolean removeAll(@NonNull Collection<?> c) {
                return false;
            }

            @Override
            public void replaceAll(UnaryOperator<UrlDetails> operator) {

            }

            @Override
            public boolean retainAll(@NonNull Collection<?> c) {
                return false;
            }

            @Override
            public UrlDetails set(int index, UrlDetails element) {
                return null;
            }

            // Zero here sends onPostExecute into the same maintenance display that an empty table
            // gives.
            @Override
            public int size() {
                return 0;
            }

            @Override
            public void sort(Comparator<? super UrlDetails> c) {

            }

            @NonNull
            @Override
            public Object[] toArray() {
                return new Object[0];
            }

            @NonNull
            @Override
            public <T> T[] toArray(@NonNull T[] a) {
                return null;
            }

            @NonNull
            @Override
            public List<UrlDetails> subList(int fromIndex, int toIndex) {
                return null;
            }

            @Override
            public Spliterator<UrlDetails> spliterator() {
                return null;
            }
        };
    }

}
