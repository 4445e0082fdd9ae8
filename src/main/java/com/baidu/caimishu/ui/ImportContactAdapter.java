/*
 * Backs the contact import list. getView binds each contact's name, phone and checkbox, and shows
 * a letter header where the sort letter differs from the row above. notifyDataSetChanged reloads
 * the shown rows from activity.displayContacts and rebuilds activity.letterIndex, so it must run
 * after that list changes. getFilteredResults builds the search result in activity.allContacts
 * from the same source list. Checkbox changes and row taps go back through CheckChangeListener and
 * ImportItemClickListener.
 */
package com.baidu.caimishu.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * List adapter for importable contacts with letter-group headers. items holds the rows currently
 * shown, copied from activity.displayContacts on each notifyDataSetChanged (on the main thread, so
 * the import thread's changes to that list never reach a layout pass); allItems keeps every contact
 * loaded from the address book.
 */
class ImportContactAdapter extends BaseAdapter implements Filterable {
    private Context context;
    public List<ImportContactState> items = new ArrayList<ImportContactState>();
    public List<ImportContactState> allItems = new ArrayList<ImportContactState>();
    LayoutInflater inflater;

	final ImportContactActivity activity;

    public ImportContactAdapter(ImportContactActivity activity, Context context, List<ImportContactState> items) {
		this.activity = activity;

    	// The passed rows are copied into items, so later changes to that list do not reach the
    	// adapter; notifyDataSetChanged refills items from activity.displayContacts instead.
    	this.items.addAll(items);
        this.context = context;

        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Each call replaces activity.allContacts with a new list and returns it. A null or blank
     * query keeps every contact. Otherwise the match is a case-insensitive substring of name or
     * searchPhone, e.g. "li" matches the name "Lily".
     */
    public List<ImportContactState>getFilteredResults(String s) {
		activity.allContacts = new ArrayList<ImportContactState>();

		if (s == null || s.trim().equals("")) {
			// A blank query makes the select-all checkbox visible on the UI thread. The other
			// branch posts a no-op runnable and leaves that checkbox as it is.
			activity.runOnUiThread(new ShowSelectAllRunnable(this));

			activity.allContacts.addAll(activity.displayContacts);
		} else {
			activity.runOnUiThread(new EmptyRunnable(this));

			s = s.trim();
			s = s.toLowerCase();
			// Matches keep their order from displayContacts.
			for (int i = 0; i < activity.displayContacts.size(); i++) {
				ImportContactState contact = activity.displayContacts.get(i);
				if ((contact.name != null && contact.name.toLowerCase().contains(s))
						|| (contact.searchPhone != null && contact.searchPhone.toLowerCase().contains(s)))

					activity.allContacts.add(activity.displayContacts.get(i));

			}
		}
		Log.d("TAG", "getFilteredResults: size=" + activity.allContacts.size());
		return activity.allContacts;
	}

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
	@Override
	public Filter getFilter() {
		// Each call creates a new filter object.
		return new ImportContactFilter(this);
	}

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is simply the row position.
        return arg0;
    }

    @Override
    public View getView(final int index, View contentView, ViewGroup viewGroup) {
        View result = contentView;
        final ImportContactState item = this.items.get(index);

        ListItemHolder tag;
		if (result == null) {
			tag = new ListItemHolder(this);
			result = inflater.inflate(R.layout.import_item, null);
			tag.nameText = (TextView) result.findViewById(R.id.import_contact_name);
			tag.phoneText = (TextView) result.findViewById(R.id.import_contact_phone);
			tag.selectBox = (CheckBox) result.findViewById(R.id.import_contact_checkbox);
			tag.titleLayout = (RelativeLayout) result.findViewById(R.id.rl_import_list_alpha);
			tag.titleText = (TextView) result.findViewById(R.id.tv_import_list_alpha);
			tag.separatorText = (TextView) result.findViewById(R.id.tv_import_list_item_sep);
			tag.actionLayout = (RelativeLayout) result.findViewById(R.id.rl_import_list_item);
			result.setTag(tag);
		} else {
			tag = (ListItemHolder) result.getTag();
		}
		// For example, sort letters B, B, C give a header on the first B row, a separator on the
		// second and a header on C. Row 0 is compared with a single space, so it gets a header
		// unless its own letter is a space.
		String letter = activity.getSortLetter(item.sortKey);
		String previousLetter;
		if (index - 1 >= 0) {
			ImportContactState lastItem = this.items.get(index - 1);
			previousLetter = activity.getSortLetter(lastItem.sortKey);
		} else {
			previousLetter = " ";
		}
		// the letter header is shown only on the first item of each letter group
		if (!previousLetter.equals(letter)) {
			tag.titleLayout.setVisibility(View.VISIBLE);
			tag.titleText.setText(letter);
			tag.separatorText.setVisibility(View.GONE);
		} else {
			tag.titleLayout.setVisibility(View.GONE);
			tag.separatorText.setVisibility(View.VISIBLE);
		}
		// The new listener is attached before setChecked. On a reused view, the old listener would
		// otherwise write this row's state into the contact the view showed before. With the new
		// one, setChecked only writes the item's own value back and refreshes the submit button.
		tag.selectBox.setOnCheckedChangeListener(new CheckChangeListener(this, item));
		boolean checked = item.checked;
		tag.selectBox.setChecked(checked);
		tag.actionLayout.setOnClickListener(new ImportItemClickListener(this, tag, item));
        tag.nameText.setText(item.name);
        tag.phoneText.setText(item.phone);
        return result;
    }

	@Override
	public void notifyDataSetChanged() {
		// items is refilled before super notifies the list view, so callers must change
		// activity.displayContacts, not items.
		this.items.clear();
		this.items.addAll(activity.displayContacts);
		super.notifyDataSetChanged();
		// A new map records the first position of each letter; for example, letters A, A, B give A
		// to 0 and B to 2.
		activity.letterIndex = new HashMap<String, Integer>();
		String currentLetter;
		String previousLetter;
		for (int i = 0; i < this.items.size(); i++) {
			currentLetter = activity.getSortLetter(this.items.get(i).sortKey);
			if (i - 1 >= 0) {
				ImportContactState lastItem = this.items.get(i - 1);
				previousLetter = activity.getSortLetter(lastItem.sortKey);
			} else {
				previousLetter = " ";
			}
			if (!previousLetter.equals(currentLetter)) {
				activity.letterIndex.put(currentLetter, i);
			}
		}
	}

}
