/*
 * Binds DailyCallReportModel visits into item_daily_call_report rows through ViewHolder, which
 * looks up each row's seven text views once. allVisits keeps the list handed to the constructor
 * and shownVisits a copy of it. onBindViewHolder and getItemCount read only shownVisits, while
 * filter rebuilds shownVisits from allVisits and redraws the rows.
 */
package com.application.bmc.shaiganflm.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.shaiganflm.Models.DailyCallReportModel;
import com.application.bmc.shaiganflm.R;

import java.util.ArrayList;

/**
 * Rows of visits for the daily call report. filter narrows the shown rows by doctor name and
 * leaves the given list as it is.
 */
public class DailyCallReportAdapter extends RecyclerView.Adapter<DailyCallReportAdapter.ViewHolder> {

    Context context;
    /**
     * This is the caller's own list object, not a copy, so items the caller adds or removes later
     * appear only after the next filter call.
     */
    ArrayList<DailyCallReportModel> allVisits;
    ArrayList<DailyCallReportModel> shownVisits;

    public DailyCallReportAdapter(Context context, ArrayList<DailyCallReportModel> visits) {
        this.context = context;
        this.allVisits = visits;
        // This is a separate copy, so filter can clear and refill it without touching allVisits;
        // every visit shows until filter runs.
        this.shownVisits = new ArrayList<>(visits);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_daily_call_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DailyCallReportModel visit = shownVisits.get(position);
        holder.docName.setText(visit.getDocName());
        // String concatenation turns a null field into the text null, so class A with no
        // speciality shows "A - null".
        holder.docClassSpeciality.setText(visit.getDocClass() + " - " + visit.getSpeciality());
        holder.empName.setText(visit.getEmpName());
        holder.visitDateShift.setText(visit.getVisitDate() + " " + visit.getVisitShift());
        holder.products.setText(visit.getProd1() + ", " + visit.getProd2() + ", " + visit.getProd3());
        holder.brickAddress.setText(visit.getDocBrick() + ", " + visit.getAddress());

        // Joins the non-empty names and prefixes only the first: the names X, "", null, Y give
        // "Joint visit: X, Y".
        String managers = "";
        for (String manager : new String[]{visit.getJVManager1(), visit.getJVManager2(), visit.getJVManager3(),
                visit.getJVManager4(), visit.getJVManager5(), visit.getJVManager6()}) {
            if (manager != null && !manager.equals(""))
                managers += managers.equals("") ? "Joint visit: " + manager : ", " + manager;
        }
        holder.jvManagers.setText(managers);
        // With no joint-visit manager the line is removed from the layout rather than left blank.
        holder.jvManagers.setVisibility(managers.equals("") ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return shownVisits.size();
    }

    /**
     * Shows the visits whose doctor name contains text, ignoring case; all of them for empty text.
     */
    public void filter(String text, String other) {
        // text must not be null, as it is lowered here. A visit with a null doctor name is kept
        // only when text is empty. For example, "HASSAN" becomes "hassan" and matches a name
        // containing "Hassan".
        String wanted = text.toLowerCase();
        shownVisits.clear();
        for (DailyCallReportModel visit : allVisits) {
            if (wanted.isEmpty() || (visit.getDocName() != null && visit.getDocName().toLowerCase().contains(wanted)))
                shownVisits.add(visit);
        }
        // The whole shown list may change, so every row is redrawn rather than single items.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView docName, docClassSpeciality, empName, visitDateShift, products, brickAddress, jvManagers;

        public ViewHolder(View itemView) {
            super(itemView);
            // These lookups run once per inflated row, and onBindViewHolder reuses the references
            // each time the row is recycled.
            docName = itemView.findViewById(R.id.docName);
            docClassSpeciality = itemView.findViewById(R.id.docClassSpeciality);
            empName = itemView.findViewById(R.id.empName);
            visitDateShift = itemView.findViewById(R.id.visitDateShift);
            products = itemView.findViewById(R.id.products);
            brickAddress = itemView.findViewById(R.id.brickAddress);
            jvManagers = itemView.findViewById(R.id.jvManagers);
        }
    }
}
