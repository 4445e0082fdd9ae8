/*
 * Backs the customer list by keeping the unfiltered contacts separately from a copied list of the
 * rows on screen. Each row shows name, company with duty, a VIP marker, a round avatar, a call
 * button and an alphabet group header. ContactFilter calls searchContacts against the full list,
 * replaces the shown rows and calls notifyDataSetChanged, which rebuilds the fragment's
 * letter-to-position index to match what is shown. Row clicks, long clicks and call taps go to
 * listener objects that reach back to this adapter and its fragment.
 */
package com.baidu.caimishu.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.firebug.util.ImageUtil;

class ContactListAdapter extends BaseAdapter implements Filterable {

	final CustListFragment fragment;
	private LayoutInflater inflater;

	/**
	 * Held by reference to the caller's list rather than copied, unlike contacts, so searches run
	 * over whatever that list holds.
	 */
	private List<Contact> allContacts;
	
    /**
     * The rows on screen; getCount, getItem, getView and the letter index all index into it by
     * position.
     */
    public List<Contact> contacts; 
	
	public ContactListAdapter(CustListFragment fragment, Context context, List customerList) {
      this.fragment = fragment;
	  this.inflater = LayoutInflater.from(context);
	  this.contacts = new ArrayList<Contact>();
	  this.contacts.addAll(customerList);
	  this.allContacts = customerList;
	}
	
	/**
	 * Matches case-insensitively on a substring of the name, sort key or company, after trimming
	 * the key, keeping allContacts order. A null or blank key returns every contact, so key " Li "
	 * matches any of those fields containing "li".
	 */
	public List<Contact> searchContacts(String key) {
    	List<Contact> result = new ArrayList<Contact>();
    	if(key == null || key.trim().equals("")) {
    		result.addAll(allContacts);
    	} else {
    		key = key.trim().toLowerCase();
    		for(int i = 0; i < allContacts.size(); i++) {
    			Contact c = allContacts.get(i);
    			if((c.getName() != null && c.getName().toLowerCase().contains(key))
    			    ||(c.getName_sortkey() != null && c.getName_sortkey().toLowerCase().contains(key))
    				||(c.getCompany() != null && c.getCompany().toLowerCase().contains(key))) {
    				result.add(allContacts.get(i));
    			}
    		}
    	}
    	return result;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}
	
	@Override
	public Filter getFilter() {
	    return new ContactFilter(this);
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever filtering changes the shown rows.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Contact contact = contacts.get(position);	
		ViewHolder viewHolder;
		// Child views are looked up only when a row is first inflated, and recycled rows reuse the
		// tagged holder. Every field below must therefore be set on each call, or values from the
		// previous contact would show.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.customer_list_item, null);
			viewHolder = new ViewHolder(this);			
			viewHolder.alphaLayout = (RelativeLayout) convertView.findViewById(R.id.rl_cust_list_alpha);
			viewHolder.alphaText = (TextView) convertView.findViewById(R.id.tv_cust_list_alpha);
			viewHolder.separatorText = (TextView) convertView.findViewById(R.id.tv_cust_list_item_sep);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_cust_list_item_name);
			viewHolder.companyText = (TextView) convertView.findViewById(R.id.tv_cust_list_item_company);
			viewHolder.avatarImage = (ImageView) convertView.findViewById(R.id.imageView1);
			viewHolder.vipImage = (ImageView) convertView.findViewById(R.id.ratingBar);
			viewHolder.callButton = (Button) convertView.findViewById(R.id.buttoncall);
			viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_cust_list_item);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.nameText.setText(contact.getName());
		// With company X and duty Y the line reads "X(Y)", with no duty just "X", and with no
		// company it is empty.
		if (contact.getCompany() == null) {
			viewHolder.companyText.setText("");
		} else {
		    if(contact.getDuty() == null || contact.getDuty().equals("")) {
		    	viewHolder.companyText.setText(contact.getCompany());	    	
		    } else {
		    	viewHolder.companyText.setText(contact.getCompany() + "(" + contact.getDuty() + ")");	   		    	
		    }
		}
		
		// Only a VIP level of exactly "1" shows the marker; null or any other value hides it.
		if(contact.getVip_level() != null) {
			if(contact.getVip_level().equals("1")) {
			    viewHolder.vipImage.setVisibility(View.VISIBLE);
			} else {
			    viewHolder.vipImage.setVisibility(View.INVISIBLE);    	
			}
		} else {
			viewHolder.vipImage.setVisibility(View.INVISIBLE);
		}
		
		if(position == 17)
		{
			System.out.println("this is"+" "+17);
		}
		// A null path gets the default avatar. An empty path, or an exception while decoding or
		// rounding, leaves bitmap null, which clears the image.
		if (contact.getHead_image_uri() == null) {
			viewHolder.avatarImage.setImageResource(R.drawable.touxianggtjl);
		} else {
			String path = contact.getHead_image_uri();
			Bitmap bitmap = null;
			if (path != null && !path.equals("")) {
				try {
					Bitmap bit = BitmapFactory.decodeFile(path);
					bitmap = ImageUtil.toCircle(bit);
				} catch (Exception e) {
				}
			}
			viewHolder.avatarImage.setImageBitmap(bitmap);
		}
		
		// A header shows when this row's sort letter differs from the row above. Row 0 is compared
		// with " ", so it gets a header whenever its letter is not a space.
		String curr = fragment.getSortLetter(contact.getName_sortkey());
		String previous;
		if(position - 1 >= 0) {
			previous = fragment.getSortLetter(contacts.get(position - 1).getName_sortkey());
		} else {
			previous = " ";
		}
		// Listeners are replaced on every bind because a recycled view may still hold ones bound
		// to another contact.
		viewHolder.callButton.setOnClickListener(new CallClickListener(this, contact));
		
		// Show the letter header only for the first contact of each letter group
		if(!previous.equals(curr)) {
			viewHolder.alphaLayout.setVisibility(View.VISIBLE);
			viewHolder.alphaText.setText(curr);
			viewHolder.separatorText.setVisibility(View.GONE);
		} else {
			viewHolder.alphaLayout.setVisibility(View.GONE);
			viewHolder.separatorText.setVisibility(View.VISIBLE);			
		}
		
		viewHolder.itemLayout.setOnClickListener(new CustomerItemClickListener(this, contact));
		viewHolder.itemLayout.setOnLongClickListener(new CustomerLongClickListener(this, contact));
		return convertView;
	}
	
	@Override
	public void notifyDataSetChanged() {
			
        super.notifyDataSetChanged();  
        
        // Maps each sort letter to the index of its first contact in the shown (filtered) contacts;
        // letters A, A, B give {A=0, B=2}.
        fragment.letterPositions = new HashMap<String, Integer>();
		
		// Record the position of the first contact for each sort letter
		for(int i = 0; i < contacts.size(); i++) {
			String curr = fragment.getSortLetter(contacts.get(i).getName_sortkey());
			String previous;
			if(i - 1 >= 0) {
				previous = fragment.getSortLetter(contacts.get(i - 1).getName_sortkey());
			} else {
				previous = " ";
			}
			// Only the first index of each run of equal letters is stored. If a letter reappears
			// after a different one, the later run overwrites the entry.
			if(!previous.equals(curr)) {
				fragment.letterPositions.put(curr, i);	
			}
		}  
	}
}
