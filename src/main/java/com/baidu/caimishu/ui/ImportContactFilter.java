/*
 * Search filter of ImportContactAdapter: its getFilteredResults picks the matching contacts, and
 * the published list replaces the adapter's items.
 */
package com.baidu.caimishu.ui;

import android.widget.Filter;

import com.baidu.caimishu.util.Log;

import java.util.List;

class ImportContactFilter extends Filter {
	final ImportContactAdapter outer;

	ImportContactFilter(ImportContactAdapter outer) {
		this.outer = outer;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		Log.d("TAG", "**** PERFORM FILTERING for: " + constraint);
		List<ImportContactState> filteredResults = outer.getFilteredResults(constraint.toString());
		FilterResults results = new FilterResults();
		results.values = filteredResults;
		return results;
	}

	@SuppressWarnings("unchecked") @Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		Log.d("TAG", "**** PUBLISHING RESULTS for: " + constraint);
		// Back on the main thread, items is refilled in place before notifying.
		outer.items.clear();
		outer.items.addAll((List<ImportContactState>) results.values);
		outer.notifyDataSetChanged();

	}
}
