package com.application.bmc.shaiganflm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.bmc.shaiganflm.Fragments.DailyCallReport_Frag;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class ReportTest extends BackendTestBase {
    HomeActivity home;

    @Before
    public void logInAsManager() {
        // What Login stores for asm1 (rl4), who manages mr1 and mr2.
        RuntimeEnvironment.getApplication().getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("empid", "101").putString("lvlId", "rl4").commit();
        // The preferences are written before setup, so they are in place when the activity and its
        // fragment are created.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    <T extends View> T view(int id) {
        return home.findViewById(id);
    }

    int shownVisits() {
        RecyclerView list = view(R.id.recyclerList);
        // Reads the adapter in place at the time of the call, since a reload can set a new one
        // (see pullToRefreshReloadsTheChosenRange).
        return list.getAdapter().getItemCount();
    }

    /**
     * The search is depth-first, so pickers are found in layout order; pickRange takes the first
     * as the start and the second as the end.
     */
    static void findDatePickers(View view, List<DatePicker> found) {
        if (view instanceof DatePicker)
            found.add((DatePicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                findDatePickers(((ViewGroup) view).getChildAt(i), found);
    }

    /** Picks the range in the floating button's dialog (months zero-based) and waits for the toast that ends it. */
    String pickRange(int year, int month, int day, int yearEnd, int monthEnd, int dayEnd) throws InterruptedException {
        // Counted before clicking, so awaitToast returns only a toast shown after the click, not
        // an older one with the same text.
        int toasts = ShadowToast.shownToastCount();
        view(R.id.selectDate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog belongs to a platform DialogFragment, reached through getFragmentManager
        // rather than the support manager, under the tag Datepickerdialog.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) home.getFragmentManager().findFragmentByTag("Datepickerdialog")).getDialog();
        List<DatePicker> pickers = new ArrayList<>();
        findDatePickers(dialog.getWindow().getDecorView(), pickers);
        // Months are zero-based here: 10 is November, which the label shows as 11.
        pickers.get(0).updateDate(year, month, day);
        pickers.get(1).updateDate(yearEnd, monthEnd, dayEnd);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return awaitToast(toasts);
    }

    static String awaitToast(int toastsBefore) throws InterruptedException {
        return waitFor(() -> ShadowToast.shownToastCount() > toastsBefore ? ShadowToast.getTextOfLatestToast() : null);
    }

    @Test
    public void homeShowsTheReportScreenTitledForTheManager() {
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DailyCallReport_Frag);
        for (int id : new int[]{R.id.datepicker, R.id.txt, R.id.arrow, R.id.searchDoc, R.id.switchbtn,
                R.id.myReportSwitch, R.id.recyclerList, R.id.pullToRefresh, R.id.selectDate})
            assertTrue(view(id).isShown());
        assertEquals("ASM", ((TextView) view(R.id.empNameTitle)).getText().toString());
    }

    @Test
    public void pickedRangeLoadsItsVisits() throws Exception {
        assertEquals("Data Loaded !", pickRange(2026, 10, 2, 2026, 10, 5));
        // The label gives day-month-year without leading zeros and with the month one-based, so
        // the picked 2, 10, 2026 reads 2-11-2026.
        assertEquals("From- 2-11-2026 To 5-11-2026", ((TextView) view(R.id.datepicker)).getText().toString());
        // Of the team's eight visits in the range, the rl4 manager's own two make the first list.
        assertEquals(2, shownVisits());
        assertEquals(View.GONE, view(R.id.txt).getVisibility());
        assertEquals(View.GONE, view(R.id.arrow).getVisibility());

        assertEquals("No Data Found", pickRange(2026, 11, 1, 2026, 11, 5));
        assertEquals(0, shownVisits());
    }

    @Test
    public void switchesChooseTheListAndSearchFiltersIt() throws Exception {
        pickRange(2026, 10, 2, 2026, 10, 5);
        Switch jointVisits = view(R.id.switchbtn);
        Switch myReport = view(R.id.myReportSwitch);
        jointVisits.setChecked(true);
        // With this range the two switches give four lists: 2 with neither on, 1 with joint visits
        // only, 3 with both and 6 with my report only.
        assertEquals(1, shownVisits());
        myReport.setChecked(true);
        assertEquals(3, shownVisits());
        jointVisits.setChecked(false);
        assertEquals(6, shownVisits());

        EditText search = view(R.id.searchDoc);
        search.setText("HASSAN");
        // The search narrows the current list of six by doctor name regardless of case, and
        // emptying it brings all six back.
        assertEquals(2, shownVisits());
        search.setText("");
        assertEquals(6, shownVisits());
    }

    @Test
    public void pullToRefreshReloadsTheChosenRange() throws Exception {
        SwipeRefreshLayout pull = view(R.id.pullToRefresh);
        // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
        // read to call it as a pull would.
        SwipeRefreshLayout.OnRefreshListener onPull = ReflectionHelpers.getField(pull, "mListener");
        int toasts = ShadowToast.shownToastCount();
        pull.setRefreshing(true);
        // Before any range is picked, a refresh only stops the spinner and shows no toast.
        onPull.onRefresh();
        assertFalse(pull.isRefreshing());
        assertEquals(toasts, ShadowToast.shownToastCount());

        pickRange(2026, 10, 2, 2026, 10, 10);
        RecyclerView.Adapter<?> first = ((RecyclerView) view(R.id.recyclerList)).getAdapter();
        pull.setRefreshing(true);
        onPull.onRefresh();
        assertEquals("Data Loaded !", awaitToast(ShadowToast.shownToastCount()));
        assertFalse(pull.isRefreshing());
        // The reload sets a new adapter instead of changing the old one's list.
        assertTrue(first != ((RecyclerView) view(R.id.recyclerList)).getAdapter());
        assertEquals(3, shownVisits());
    }

    @Test
    public void unreachableServiceStopsTheLoad() throws Exception {
        // A service that answers something other than the visits' JSON: nothing is loaded.
        ExtraClass.url = "http://localhost:" + server.getAddress().getPort() + "/login/";
        assertEquals("No Data Found", pickRange(2026, 10, 2, 2026, 10, 5));
        assertTrue(view(R.id.txt).isShown());

        pointAppAt(closedPort());
        // Nothing listens on this port, so the connection fails and the toast differs from the one
        // for an empty result.
        assertEquals("Check your internet connection", pickRange(2026, 10, 2, 2026, 10, 5));
        assertTrue(view(R.id.txt).isShown());
    }
}
