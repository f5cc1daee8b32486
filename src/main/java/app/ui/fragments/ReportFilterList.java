/*
 * Maps two filter menu ids of ReportsFragment to filter entries: the unread item to the
 * active-alerts filter and the period item to the dismissed-alerts filter. The labels are read
 * from the fragment's activity, so the fragment must already be attached when this list is built.
 */
package app.ui.fragments;

import android.util.SparseArray;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.fragments.ReportsFragment;

public class ReportFilterList extends SparseArray<ReportsFragment.FilterEntry> {
    public final ReportsFragment fragment;

    public ReportFilterList(ReportsFragment fragment) {
        super();
        this.fragment = fragment;

        put(R.id.filter_unread, this.fragment.new FilterEntry(this.fragment.getActivity().getString(R.string.filter_active), fragment.activeAlertsFilter));
        put(R.id.filter_period, this.fragment.new FilterEntry(this.fragment.getActivity().getString(R.string.filter_period), fragment.dismissedAlertsFilter));
    }
}
