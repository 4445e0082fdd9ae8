/*
 * Filters the adapter's shown contacts by a search string. performFiltering gets the matches from
 * the adapter's full list, and publishResults swaps them into the shown list and refreshes the
 * view.
 */
package com.baidu.caimishu.ui;

import android.widget.Filter;

import com.baidu.caimishu.bo.Contact;

import java.util.List;

class ContactFilter extends Filter {
	final ContactListAdapter adapter;
	
    ContactFilter(ContactListAdapter adapter) {
       this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        List<Contact> filteredList = adapter.searchContacts(constraint.toString());

        FilterResults results = new FilterResults();
        results.values = filteredList;

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The list is cleared and refilled in place, so every holder of the adapter's contacts
        // reference sees the result.
        adapter.contacts.clear();
        adapter.contacts.addAll((List) results.values);
        adapter.notifyDataSetChanged();
    }
}
