/*
 * Shows visit records for one employee over a chosen date range, fetched from a web service and
 * split into four lists for a RecyclerView. Picking a range or pulling to refresh starts a
 * BackgroundTask. Its worker thread calls LoadFile, which downloads a JSON array and sorts each
 * record by RoleId and by whether it names any joint-visit manager. onPostExecute then builds a
 * DailyCallReportAdapter over one list, chosen by the isMyReport and isJvChecked switch states,
 * which both switch listeners also read, while the search box filters the current adapter.
 * Bandwidth is sampled around each load, and a quality listener is registered only between
 * onResume and onPause.
 */
package com.application.bmc.shaiganflm.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.bmc.shaiganflm.Adapters.DailyCallReportAdapter;
import com.application.bmc.shaiganflm.ExtraClass;
import com.application.bmc.shaiganflm.Models.DailyCallReportModel;
import com.application.bmc.shaiganflm.NetworkUtils.ConnectionDetector;
import com.application.bmc.shaiganflm.NetworkUtils.InternetConnection;
import com.application.bmc.shaiganflm.R;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class DailyCallReport_Frag extends Fragment
{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    FloatingActionButton selectDate;
    TextView datePicker,empNameTitle;
    /**
     * Mirrors switchbtn; together with isMyReport it picks which of the four lists the adapter
     * shows.
     */
    boolean isJvChecked=false;
    /**
     * Mirrors myReportSwitch; true selects the pair of lists holding records whose RoleId is rl5.
     */
    boolean isMyReport=false;
    EditText searchDoc;
    Switch switchbtn,myReportSwitch;
    RecyclerView recyclerList;
    /**
     * Records whose RoleId is not rl5, with jointVisitList holding those that name at least one
     * joint-visit manager. All four lists stay null until the first LoadFile, and the listeners
     * check for null before building an adapter.
     */
    ArrayList<DailyCallReportModel> dailyCallReportList;
    ArrayList<DailyCallReportModel> jointVisitList;
    /**
     * The same split for records whose RoleId is rl5, shown while isMyReport is set.
     */
    ArrayList<DailyCallReportModel> dailyCallReportListMyReport;
    ArrayList<DailyCallReportModel> jointVisitListMyReport;
    DailyCallReportAdapter adapter;
    public static ConnectionDetector cd;
    public static boolean isInternetPresent = false;
    public static SwipeRefreshLayout swipeContainer;
    SharedPreferences sharedPreferences;
    String empid;
    /**
     * Range ends as month-day-year strings built in onDateSet and placed in the request path. They
     * stay null until a range is picked, which keeps pull-to-refresh from loading.
     */
    String date1,date2;

    ImageView arrow;
    TextView alertTxt;


    private ConnectionClassManager mConnectionClassManager;
    private ConnectionChangedListener mListener;
    private DeviceBandwidthSampler mDeviceBandwidthSampler;
    /**
     * Latest quality reported to ConnectionChangedListener; UNKNOWN until the first change.
     */
    private ConnectionQuality mConnectionClass = ConnectionQuality.UNKNOWN;
    View view;


    LinearLayoutManager layoutManager;
    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;

    InternetConnection internetConnection = new InternetConnection();
    /**
     * Sent as the fourth path segment. Each shown load resets it to 0 first, and LoadFile then
     * leaves it holding the SalesCallId of the last record received.
     */
    String salesCallId="0";
    /**
     * Sent as the fifth path segment with every request.
     */
    String recordLimit="50";

    /**
     * Written by LoadFile on the worker thread and read in onPostExecute. It ends true only when
     * the body parsed to a non-empty array and the whole loop finished without an exception.
     */
    boolean alertToShow=true;


    public DailyCallReport_Frag() {
    }


    /**
     * Puts both strings in the argument bundle so they survive fragment recreation; onCreate reads
     * them back into mParam1 and mParam2.
     */
    public static DailyCallReport_Frag newInstance(String param1, String param2) {
        DailyCallReport_Frag fragment = new DailyCallReport_Frag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.fragment_reports, container, false);
        datePicker=view.findViewById(R.id.datepicker);
        alertTxt =view.findViewById(R.id.txt);
        empNameTitle =view.findViewById(R.id.empNameTitle);
        arrow =view.findViewById(R.id.arrow);
        searchDoc=view.findViewById(R.id.searchDoc);
        switchbtn = view.findViewById(R.id.switchbtn);
        myReportSwitch = view.findViewById(R.id.myReportSwitch);
        recyclerList = view.findViewById(R.id.recyclerList);
        swipeContainer = view.findViewById(R.id.pullToRefresh);
        swipeContainer.setColorSchemeResources(android.R.color.black);
        selectDate = view.findViewById(R.id.selectDate);

        // The employee id from the app's private preferences goes into every request path; a
        // stored level of rl4 relabels the title as ASM.
        sharedPreferences =getActivity().getSharedPreferences(ExtraClass.MyPREFERENCES, getActivity().MODE_PRIVATE);
        empid = sharedPreferences.getString("empid",null);
        if(sharedPreferences.getString("lvlId","").equals("rl4"))
            empNameTitle.setText("ASM");

        // Each keystroke passes the whole search text to the current adapter. Before the first
        // load the lists are null, so typing does nothing.
        searchDoc.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1,int arg2, int arg3) {

            }
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,int arg3) {

                if(jointVisitList != null && dailyCallReportList != null) {


                    adapter.filter(searchDoc.getText().toString(),"");
                }
            }

        });


        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh() {
                // A refresh needs both ends of a range. Otherwise the spinner is stopped here,
                // because no task will run to stop it.
                if(date1!=null && !date1.isEmpty() && date2!=null && !date2.isEmpty())
                {
                    // Overwrites the SalesCallId left by the previous load, so a refresh sends the
                    // same request as a fresh pick of this range.
                    salesCallId="0";

                    if (internetConnection.internetConnectionAvailable(5000))
                    {
                        new BackgroundTask(getActivity()).execute(salesCallId,recordLimit);
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                        // Offline, no task starts and onPostExecute never runs, so the spinner
                        // must be stopped here.
                        swipeContainer.setRefreshing(false);
                    }
                }
                else
                {
                    swipeContainer.setRefreshing(false);
                }

            }
        });

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerList.setLayoutManager(layoutManager);
        // Both are library singletons; the manager's estimate comes from bandwidth the sampler
        // measures between startSampling and stopSampling.
        mConnectionClassManager = ConnectionClassManager.getInstance();
        mDeviceBandwidthSampler = DeviceBandwidthSampler.getInstance();

        // Toggling swaps the adapter only when the lists for the current mode exist. Before the
        // first load it just records the state, and onPostExecute applies it.
        switchbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {

                isJvChecked = isChecked;

                if(!isMyReport)
                {
                    if(jointVisitList != null && dailyCallReportList != null)
                    {
                        if(isChecked)
                        {
                            adapter = new DailyCallReportAdapter(getActivity(),jointVisitList);
                            recyclerList.setAdapter(adapter);
                        }
                        else
                        {
                            adapter = new DailyCallReportAdapter(getActivity(),dailyCallReportList);
                            recyclerList.setAdapter(adapter);
                        }
                    }
                }
                else
                {
                    if(jointVisitListMyReport != null && dailyCallReportListMyReport != null)
                    {
                        if(isChecked)
                        {
                            adapter = new DailyCallReportAdapter(getActivity(),jointVisitListMyReport);
                            recyclerList.setAdapter(adapter);
                        }

                        else
                        {
                            adapter = new DailyCallReportAdapter(getActivity(),dailyCallReportListMyReport);
                            recyclerList.setAdapter(adapter);
                        }
                    }
                }

            }

        });

        // Mirrors switchbtn from the other side: this switch picks the rl5 pair or the other pair,
        // then isJvChecked picks the joint list or the full list within it.
        myReportSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {

                isMyReport = isChecked;

                if(isChecked)
                {
                    if(jointVisitListMyReport != null && dailyCallReportListMyReport != null)
                    {
                        if(isJvChecked)
                        {
                            adapter = new DailyCallReportAdapter(getActivity(),jointVisitListMyReport);
                            recyclerList.setAdapter(adapter);
                        }
                        else
                        {
                            adapter = new DailyCallReportAdapter(getActivity(),dailyCallReportListMyReport);
                            recyclerList.setAdapter(adapter);
                        }
                    }

                }
                else
                {
                    if(jointVisitList != null && dailyCallReportList != null)
                    {
                        if(isJvChecked)
                        {
                            adapter = new DailyCallReportAdapter(getActivity(),jointVisitList);
                            recyclerList.setAdapter(adapter);
                        }
                        else
                        {
                            adapter = new DailyCallReportAdapter(getActivity(),dailyCallReportList);
                            recyclerList.setAdapter(adapter);
                        }
                    }
                }

            }

        });


        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range picker opens on today's date.
                final Calendar cal = Calendar.getInstance();
                com.borax12.materialdaterangepicker.date.DatePickerDialog dateRp=com.borax12.materialdaterangepicker.date.DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
                        String yearFinal =year+"";
                        // Calendar months are zero-based, hence the +1. A start at month index 0,
                        // day 9, shows as From- 9-1- followed by the year.
                        String monthFinal=(monthOfYear + 1)+"";
                        String dayFinal = dayOfMonth+"";

                        String yearFinalEnd =yearEnd+"";
                        String monthFinalEnd=(monthOfYearEnd + 1)+"";
                        String dayFinalEnd = dayOfMonthEnd+"";

                        String txt = "From- "+dayFinal+"-"+monthFinal+"-"+yearFinal+" "+"To "+dayFinalEnd+"-"+monthFinalEnd+"-"+yearFinalEnd;

                        datePicker.setText(txt);

                        // The request form is month-day-year without zero padding, so the same
                        // pick gives 1-9- followed by the year. The label and the request differ
                        // only in field order.
                        date1 = (monthOfYear + 1)+ "-" + dayOfMonth+ "-" + year;
                        date2 = (monthOfYearEnd + 1)+ "-" + dayOfMonthEnd+ "-" + yearEnd;

                        salesCallId="0";

                        if (internetConnection.internetConnectionAvailable(5000))
                        {
                            // A new task is built each time, because an AsyncTask instance can
                            // execute only once.
                            new BackgroundTask(getActivity()).execute(salesCallId,recordLimit);
                        }
                        else
                        {
                            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                        }

                    }
                },cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                dateRp.show(getActivity().getFragmentManager(), "Datepickerdialog");
            }
        });


        return view;
    }




    @Override
    public void onResume() {
        super.onResume();
        // A fresh listener is created on each resume and kept in mListener, so onPause removes
        // that same instance.
        mConnectionClassManager.register(mListener = new ConnectionChangedListener());
    }

    @Override
    public void onPause() {
        super.onPause();
        mConnectionClassManager.remove(mListener);
    }

    /**
     * Runs on the BackgroundTask worker thread, so it only fills fields and never touches views.
     * All four lists are replaced before the request, so a failed or empty load leaves empty or
     * partial lists rather than the previous results.
     */
    public void LoadFile(String... values)
    {
        dailyCallReportList = new ArrayList<>();
        jointVisitList = new ArrayList<>();
        dailyCallReportListMyReport = new ArrayList<>();
        jointVisitListMyReport = new ArrayList<>();

        // Segments in order are empid, date1, date2, salesCallId and recordLimit; a fresh load
        // ends in /0/50.
        String path = ExtraClass.url+"MobileService.svc/GetDetailVisitRecords/"+empid+"/"+date1+"/"+date2+"/"+values[0]+"/"+values[1];
        HttpGet httpGet = new HttpGet(path.trim());
        httpGet.setHeader("Content-type", "application/octet-stream");
        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse response = null;
        try {
            response = httpClient.execute(httpGet);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.i("response",response+"");
        try {
            InputStream in = response.getEntity().getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder str = new StringBuilder();
            String line = null;
            // Lines are joined without separators, which leaves valid JSON intact because line
            // breaks can only appear as whitespace between tokens.
            while((line = reader.readLine()) != null)
            {
                str.append(line);
            }

            // The body must be a top-level JSON array; any other shape throws and ends in the
            // catch.
            JSONArray outerJsonArray = new JSONArray(str.toString());
            if(outerJsonArray.length()>0)
            {
                alertToShow=true;
                for(int i=0;i<outerJsonArray.length();i++)
                {
                    JSONObject obj = outerJsonArray.getJSONObject(i);
                    // One model per record. The same instance can sit in both a full list and its
                    // joint list, so a change made through one list shows in the other.
                    DailyCallReportModel model = new DailyCallReportModel();

                    model.setSalesCallId(obj.getString("SalesCallId"));
                    model.setEmpName(obj.getString("EmployeeName"));
                    model.setDocName(obj.getString("DoctorName"));
                    model.setLevel6Name(obj.getString("Level6Name"));
                    model.setDocClass(obj.getString("Class"));
                    model.setSpeciality(obj.getString("Speciality"));

                    model.setProd1(obj.getString("P1"));
                    model.setProd2(obj.getString("P2"));
                    model.setProd3(obj.getString("P3"));

                    model.setVisitShift(obj.getString("VisitShift"));
                    model.setVisitDate(obj.getString("VisitDate"));
                    model.setDocBrick(obj.getString("DocBrick"));
                    model.setAddress(obj.getString("Address"));
                    model.setDocCode(obj.getString("DocRefID"));

                    model.setJVManager1(obj.getString("JVManager1"));
                    model.setJVManager2(obj.getString("JVManager2"));
                    model.setJVManager3(obj.getString("JVManager3"));
                    model.setJVManager4(obj.getString("JVManager4"));
                    model.setJVManager5(obj.getString("JVManager5"));
                    model.setJVManager6(obj.getString("JVManager6"));

                    model.setLatitude(obj.getString("Latitude"));
                    model.setLongitude(obj.getString("Longitude"));
                    model.setMRIdName(obj.getString("MRIdName"));
                    model.setEmployeeId(obj.getString("EmployeeId"));

                    // a visit with any joint-visit manager also goes to the joint visit list
                    if(obj.getString("RoleId").equals("rl5"))
                    {
                        // RoleId rl5 routes the record to the My Report pair; every other RoleId,
                        // including an empty one, goes to the default pair.
                        dailyCallReportListMyReport.add(model);

                        // The else-if chain adds the record at most once, however many manager
                        // fields are filled. A record with JVManager2 and JVManager5 set enters on
                        // the JVManager2 test only.
                        if(!obj.getString("JVManager1").equals(""))
                            jointVisitListMyReport.add(model);
                        else if(!obj.getString("JVManager2").equals(""))
                            jointVisitListMyReport.add(model);
                        else if(!obj.getString("JVManager3").equals(""))
                            jointVisitListMyReport.add(model);
                        else if(!obj.getString("JVManager4").equals(""))
                            jointVisitListMyReport.add(model);
                        else if(!obj.getString("JVManager5").equals(""))
                            jointVisitListMyReport.add(model);
                        else if(!obj.getString("JVManager6").equals(""))
                            jointVisitListMyReport.add(model);
                    }
                    else
                    {
                        dailyCallReportList.add(model);

                        if(!obj.getString("JVManager1").equals(""))
                            jointVisitList.add(model);
                        else if(!obj.getString("JVManager2").equals(""))
                            jointVisitList.add(model);
                        else if(!obj.getString("JVManager3").equals(""))
                            jointVisitList.add(model);
                        else if(!obj.getString("JVManager4").equals(""))
                            jointVisitList.add(model);
                        else if(!obj.getString("JVManager5").equals(""))
                            jointVisitList.add(model);
                        else if(!obj.getString("JVManager6").equals(""))
                            jointVisitList.add(model);
                    }

                    // Only the last element's SalesCallId is kept: an array of 50 records leaves
                    // the 50th record's id in salesCallId.
                    if(i == (outerJsonArray.length()-1))
                        salesCallId =obj.getString("SalesCallId");

                }
            }
            else
            {
                // A well-formed but empty array counts as no data.
                alertToShow=false;
            }


        } catch (Exception e) {
            // Any exception ends parsing here. That includes a missing key read by getString, or
            // the null response left by a failed request. Records added before the failing one
            // stay in the lists, and the load is told as "No Data Found".
            alertToShow=false;
            e.printStackTrace();
        } finally {
            // Closes the response's connection along with the client made for this load.
            httpClient.getConnectionManager().shutdown();
        }
    }





    /**
     * Wraps one LoadFile call: dialog and sampling on the UI thread, download and parse on the
     * worker thread, then the adapter rebuild back on the UI thread. It reads the fragment's
     * fields directly, so the switch states at completion, not at start, decide which list is
     * shown.
     */
    private class BackgroundTask extends AsyncTask<String, Void, Void> {

        private ProgressDialog dialog;
        Context context;

        public BackgroundTask(Activity activity)
        {
            dialog = new ProgressDialog(activity);
            // Back presses and outside taps cannot close the dialog; only onPostExecute dismisses
            // it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            context =activity;
        }

        @Override
        protected void onPreExecute()
        {
            // Sampling spans the whole download and stops in onPostExecute, so the manager's
            // estimate reflects this load.
            mDeviceBandwidthSampler.startSampling();
            dialog.setMessage("Loading Data, please wait.");
            dialog.show();
        }
        @Override
        protected Void doInBackground(String... values) {

            LoadFile(values);

            return null;
        }
        @Override
        protected void onPostExecute(Void result)
        {
            mDeviceBandwidthSampler.stopSampling();
            // A failure to dismiss is only logged, so the list rebuild and the spinner reset below
            // still run.
            try
            {
                if (dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
            catch(Exception exp)
            {
                exp.printStackTrace();
            }

            // Same four-way choice as the switch listeners. The lists are non-null here because
            // LoadFile creates them before doing anything that can fail.
            if(!isMyReport)
            {
                if(isJvChecked)
                {
                    adapter = new DailyCallReportAdapter(getActivity(),jointVisitList);
                    recyclerList.setAdapter(adapter);
                }
                else
                {
                    adapter = new DailyCallReportAdapter(getActivity(),dailyCallReportList);
                    recyclerList.setAdapter(adapter);
                }
            }
            else
            {
                if(isJvChecked)
                {
                    adapter = new DailyCallReportAdapter(getActivity(),jointVisitListMyReport);
                    recyclerList.setAdapter(adapter);
                }
                else
                {
                    adapter = new DailyCallReportAdapter(getActivity(),dailyCallReportListMyReport);
                    recyclerList.setAdapter(adapter);
                }
            }


            // Stops the pull-to-refresh spinner whether the load came from a refresh or from the
            // date picker.
            if(swipeContainer!=null)
            {
                swipeContainer.setRefreshing(false);
            }

            // A successful load hides the placeholder text and arrow. A later empty load shows a
            // toast but does not bring them back.
            if(alertToShow)
            {
                alertTxt.setVisibility( View.GONE);
                arrow.setVisibility( View.GONE);
                Toast.makeText(context,"Data Loaded !", Toast.LENGTH_LONG).show();
            }
            else
            {
                Toast.makeText(context,"No Data Found", Toast.LENGTH_LONG).show();
            }
            loading = true;
        }
    }

    /**
     * The connection-class manager calls this when its quality estimate changes. The new value is
     * stored in mConnectionClass, and an empty task is posted to the UI thread.
     */
    private class ConnectionChangedListener implements
            ConnectionClassManager.ConnectionClassStateChangeListener {

        @Override
        public void onBandwidthStateChange(final ConnectionQuality bandwidthState) {
            mConnectionClass = bandwidthState;

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                }
            });
        }
    }
}
