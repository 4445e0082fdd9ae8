/*
 * Lets the user create or edit a customer contact. The form is filled from a passed Contact, from
 * the shared merge list, or from a single phone-number extra. On save, the fields are written back
 * to a Contact, stored through ContactDbUtil, and the screen closes. loadContactFromIntent must
 * run before initViews, because initViews reads contact and mergedContacts to choose how to fill
 * the form, and saveContact reads them to choose between insert and update. The modified flag is
 * set by text watchers, row removals and the VIP toggle, and the back key handler reads it to
 * offer saving. A head picture goes from the picker dialog to the camera or gallery, then to a
 * 200x200 crop, and the cropped bitmap is written to a file whose path saveContact stores on the
 * contact.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.util.Tool;
import com.baidu.caimishu.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.firebug.util.ImageUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State is kept in fields so that separate callbacks can share it. Views found in initViews are
 * read again in saveContact, and the image fields carry file paths from the picker to the crop
 * result and then to the save.
 */
public class EditBaseInfoActivity extends BaseActivity {

	/**
	 * Used for both the camera and the gallery request. onActivityResult tells them apart only by
	 * whether the result carries a data Uri.
	 */
	private static final int REQUEST_PICK_IMAGE = 2;
	/**
	 * A crop that does not return RESULT_OK deletes the camera file named by cameraFilePath, if
	 * that file exists.
	 */
	private static final int REQUEST_CROP_IMAGE = 3;
	/**
	 * Extra with a phone number that a new customer starts with (from the call records).
	 */
	public static final String ADD_PHONE_NUMBER_KEY = "add_phone_number";

	LinearLayout secondaryLayout;
	/**
	 * ratingBarImage and vipStarImage are toggled so that one is visible while the other is
	 * invisible. saveContact reads only ratingBarImage's visibility to set the VIP level.
	 */
	ImageView headImage, ratingBarImage, vipStarImage;
	/**
	 * Holds rows inflated from itemcontactedit. saveContact joins the text of every row into
	 * phone1, so a row removed here is also dropped from the saved value.
	 */
	LinearLayout phoneNumbersLayout; // 手机
	/**
	 * Holds the rows that saveContact joins into phone2, in the same way phoneNumbersLayout feeds
	 * phone1.
	 */
	LinearLayout phone2Layout; // 电话
	ImageView phoneNumberAddImage; // 手机+号
	ImageView phoneAddImage;
	ImageView phoneTagImage; // 标签
	ImageView companyPhoneAddImage; // 电话+号
	ImageView extraImage;
	RelativeLayout phoneInitLayout, companyPhoneInitLayout;
	LinearLayout customFieldsLayout;
	/**
	 * Non-null only when no contact was passed and the "merger" extra exists. It is set back to
	 * null after a merge save.
	 */
	List<ContactGroupItem> mergedContacts;
	private Contact contact;
	String cameraFilePath;
	/**
	 * Stays empty until a crop result has been saved to a file. saveContact replaces the contact's
	 * head image only when this is non-empty, so an edit with no new picture keeps the old path.
	 */
	private String headImageUri = "";
	/**
	 * Set by the text watchers, row deletions and the VIP toggle, and cleared at the end of
	 * onCreate. It decides whether back asks to save.
	 */
	boolean modified = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editlayout_new);
		loadContactFromIntent();
		initViews();
		// Filling the fields in initViews runs the text watchers, and with no passed contact they
		// set modified. Clearing it here stops an untouched form from asking to save on back, while
		// edits made before a trip to the camera, gallery or crop screen still ask.
		modified = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled here. Every other key also returns false without calling
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With unsaved changes, a dialog asks whether to save. Without them, the screen simply
			// finishes.
			if (modified) {
				View view = getLayoutInflater().inflate(R.layout.delealert,
						null);
				Dialog saveDialog = new Dialog(this, R.style.FullScreenDialog);
				saveDialog.addContentView(view, new WindowManager.LayoutParams(
						WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.WRAP_CONTENT));
				saveDialog.show();
				TextView content = (TextView) view
						.findViewById(R.id.textView2content);
				content.setText("是否保存当前的内容？");
				// The view with id addnewok gets the listener that discards and finishes, and the
				// one with id addnewcancle gets the listener that saves; the ids are used as they
				// stand.
				ImageView cancle = (ImageView) view
						.findViewById(R.id.addnewok);
				ImageView ok = (ImageView) view.findViewById(R.id.addnewcancle);
				cancle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						saveDialog.cancel();
						EditBaseInfoActivity.this.finish();
					}
				});
				ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog is closed before saveContact runs. If validation fails, a
						// toast appears and the screen stays open with no dialog.
						saveDialog.cancel();
						saveContact(ratingBarImage);
					}
				});
			} else {
				finish();
			}
			return false;
		}
		return false;
	}

	/**
	 * Wires the phone-row buttons, rebuilds the custom fields, wires the change watchers, and
	 * fills the form. Filling comes from one of three sources, tried in order: the passed contact,
	 * then the merge list, then the phone-number extra.
	 */
	private void initViews() {
		ImageView phoneButton = (ImageView) findViewById(R.id.button7);
		customFieldsLayout = (LinearLayout) findViewById(R.id.editLinearall1);
		phoneAddImage = (ImageView) findViewById(R.id.imagetele_phone);
		phoneTagImage = (ImageView) findViewById(R.id.imagetag_phone);
		phoneNumbersLayout = (LinearLayout) findViewById(R.id.linearphonenumber);
		phone2Layout = (LinearLayout) findViewById(R.id.telephonetag);
		phoneNumberAddImage = (ImageView) findViewById(R.id.imageView2phone);
		companyPhoneAddImage = (ImageView) findViewById(R.id.imageView2tele12);
		phoneInitLayout = (RelativeLayout) findViewById(R.id.initrelephone);
		companyPhoneInitLayout = (RelativeLayout) findViewById(R.id.initreletele);
		// Clears both phone lists and puts one blank row into phoneNumbersLayout, leaving that
		// layout GONE. Numbers already in either list are lost for the next save.
		phoneNumberAddImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				phone2Layout.setVisibility(View.GONE);
				phone2Layout.removeAllViews();
				phoneNumbersLayout.setVisibility(View.GONE);
				phoneNumbersLayout.removeAllViews();
				companyPhoneInitLayout.setVisibility(View.GONE);
				phoneInitLayout.setVisibility(View.VISIBLE);
				RelativeLayout layout = (RelativeLayout) getLayoutInflater()
						.inflate(R.layout.itemcontactedit, null);
				phoneNumbersLayout.addView(layout);
			}
		});
		// Clears both lists and starts phone2Layout again with one blank row, now visible. Any
		// phone1 rows are discarded.
		companyPhoneAddImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				phone2Layout.setVisibility(View.VISIBLE);
				phone2Layout.removeAllViews();
				phoneNumbersLayout.setVisibility(View.GONE);
				phoneNumbersLayout.removeAllViews();
				phoneInitLayout.setVisibility(View.GONE);
				companyPhoneInitLayout.setVisibility(View.VISIBLE);
				RelativeLayout layout = (RelativeLayout) getLayoutInflater()
						.inflate(R.layout.itemcontactedit, null);
				phone2Layout.addView(layout);
			}
		});

		// Appends a blank row to phoneNumbersLayout without clearing it, so existing phone1 rows
		// are kept. phone2Layout is emptied.
		phoneAddImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				phone2Layout.setVisibility(View.GONE);
				phone2Layout.removeAllViews();
				companyPhoneInitLayout.setVisibility(View.GONE);
				phoneNumbersLayout.setVisibility(View.VISIBLE);
				phoneInitLayout.setVisibility(View.VISIBLE);
				RelativeLayout layout = (RelativeLayout) getLayoutInflater()
						.inflate(R.layout.itemcontactedit, null);
				phoneNumbersLayout.addView(layout);
			}
		});

		// Appends to phone2Layout without clearing it, keeping existing phone2 rows.
		// phoneNumbersLayout is emptied.
		phoneTagImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				phone2Layout.setVisibility(View.VISIBLE);
				phoneNumbersLayout.setVisibility(View.GONE);
				phoneNumbersLayout.removeAllViews();
				phoneInitLayout.setVisibility(View.GONE);
				companyPhoneInitLayout.setVisibility(View.VISIBLE);
				RelativeLayout layout = (RelativeLayout) getLayoutInflater()
						.inflate(R.layout.itemcontactedit, null);
				phone2Layout.addView(layout);
			}
		});

		// The stored custom fields are a JSON object whose "sefl_field" array holds objects with
		// "firstName" as the label and "lastName" as the value. For example,
		// {"sefl_field":[{"firstName":"Birthday","lastName":"May 1"}]} gives one row: a button
		// reading Birthday and a text field reading May 1.
		if (contact != null && (contact.getSefl_field() != null)) {
			try {
				JSONObject selfField = new JSONObject(contact.getSefl_field());
				JSONArray fieldsArray = selfField.getJSONArray("sefl_field");
				for (int i = 0; i < fieldsArray.length(); i++) {
					final LinearLayout layout = (LinearLayout) getLayoutInflater()
							.inflate(R.layout.editcontactitemlayout, null);
					final Button button = (Button) layout
							.findViewById(R.id.button1);
					ImageView imageView = (ImageView) layout
							.findViewById(R.id.imageView1);
					// Removing a custom row counts as a change, because saveContact rebuilds the
					// JSON only from the rows that remain.
					imageView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							customFieldsLayout.removeView(layout);
							modified = true;
						}
					});
					EditText itemText = (EditText) layout
							.findViewById(R.id.editText1);
					// getString throws JSONException when a key is missing. That is caught outside
					// the loop, so the rows added before the bad entry stay and the remaining
					// entries are skipped.
					JSONObject object = (JSONObject) fieldsArray.opt(i);
					String firstName = object.getString("firstName");
					String lastName = object.getString("lastName");
					button.setText(firstName);
					itemText.setText(lastName);
					customFieldsLayout.addView(layout);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		headImage = (ImageView) findViewById(R.id.imageView1);
		final EditText name = (EditText) findViewById(R.id.editTextname);
		final EditText company = (EditText) findViewById(R.id.editTextcompany);
		final EditText post = (EditText) findViewById(R.id.editTextpost);
		final EditText phone = (EditText) findViewById(R.id.editTextphone);
		final EditText tele = (EditText) findViewById(R.id.editTextcompanyphone);
		final EditText email = (EditText) findViewById(R.id.editTextemail);
		final EditText offaddress = (EditText) findViewById(R.id.editTexthomeaddress);
		final EditText companyaddress = (EditText) findViewById(R.id.editTextcompanynetaddress);
		final EditText qq = (EditText) findViewById(R.id.editTextqq);
		ratingBarImage = (ImageView) findViewById(R.id.ratingBarcontact);
		vipStarImage = (ImageView) findViewById(R.id.imageViewxingxing1);
		// The default is a normal contact, with the rating icon shown. Only a vip_level of exactly
		// "1" shows the star instead.
		ratingBarImage.setVisibility(View.VISIBLE);
		vipStarImage.setVisibility(View.INVISIBLE);
		if (contact != null && contact.getVip_level() != null) {
			if (contact.getVip_level().equals("1")) {
				vipStarImage.setVisibility(View.VISIBLE);
				ratingBarImage.setVisibility(View.INVISIBLE);
			} else {
				vipStarImage.setVisibility(View.INVISIBLE);
				ratingBarImage.setVisibility(View.VISIBLE);
			}
		}
		// Each watcher sets modified when there is no passed contact, or when the field text
		// differs from the contact's stored value. None of them clears the flag, so typing "Lia"
		// and then deleting back to "Li" still leaves modified true.
		name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (contact == null
						|| !name.getText().toString().equals(contact.getName())) {
					modified = true;
				}
			}
		});
		company.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (contact == null
						|| !company.getText().toString().equals(contact.getCompany())) {
					modified = true;
				}
			}
		});
		post.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (contact == null
						|| !post.getText().toString().equals(contact.getDuty())) {
					modified = true;
				}
			}
		});
		phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (contact == null
						|| !phone.getText().toString().equals(contact.getPhone1())) {
					modified = true;
				}
			}
		});
		phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (contact == null
						|| !tele.getText().toString().equals(contact.getPhone2())) {
					modified = true;
				}
			}
		});
		email.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (contact == null
						|| !email.getText().toString().equals(contact.getEmail())) {
					modified = true;
				}
			}
		});
		offaddress.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (contact == null || !offaddress.getText().toString()
						.equals(contact.getAddress())) {
					modified = true;
				}
			}
		});
		companyaddress.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (contact == null || !companyaddress.getText().toString()
						.equals(contact.getWeb_site())) {
					modified = true;
				}
			}
		});
		tele.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (contact == null
						|| !tele.getText().toString().equals(contact.getPhone2())) {
					modified = true;
				}
			}
		});
		qq.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (contact == null
						|| !qq.getText().toString().equals(contact.getQq())) {
					modified = true;
				}
			}
		});
		// Tapping the head picture opens the camera/gallery chooser. The chosen picture reaches
		// headImageUri only after the crop step.
		headImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showImagePickerDialog();
			}
		});
		// The two icons act as one toggle. Tapping the rating icon makes the contact VIP, and
		// tapping the star makes it normal again.
		ratingBarImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ratingBarImage.setVisibility(View.INVISIBLE);
				vipStarImage.setVisibility(View.VISIBLE);
				modified = true;
			}
		});
		vipStarImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ratingBarImage.setVisibility(View.VISIBLE);
				vipStarImage.setVisibility(View.INVISIBLE);
				modified = true;
			}
		});
		// Passed contact: each stored field is copied into its view, and null values leave the
		// view unchanged.
		if (contact != null) {
			// 名片头像显示
			if (contact.getHead_image_uri() != null) {
				Bitmap photo = null;
				String path = contact.getHead_image_uri();
				// An empty path leaves photo null, so the head view is cleared. If toCircle
				// throws, the exception is swallowed and the un-rounded decoded bitmap is shown.
				if (path != null && !path.equals("")) {
					try {
						photo = android.graphics.BitmapFactory
								.decodeFile(path);
						photo = ImageUtil.toCircle(photo);
					} catch (Exception e) {
					}
				}
				headImage.setImageBitmap(photo);
			}
			if (contact.getName() != null) {
				name.setText(contact.getName());
			}
			if (contact.getCompany() != null) {
				company.setText(contact.getCompany());
			}
			if (contact.getDuty() != null) {
				post.setText(contact.getDuty());

			}
			// Phone1 holds numbers joined by ";". String.split drops trailing empty pieces, so
			// "138;139;" gives two rows and "138;" gives one piece, which goes into the single
			// phone field. A value of ";" splits into nothing; phones[0] then throws, the
			// exception is caught, and the field stays empty.
			if (contact.getPhone1() != null
					&& !"".equals(contact.getPhone1())) {
				String[] phones = contact.getPhone1().split(";");
				if (phones.length > 1) {
					phoneNumbersLayout.removeAllViews();
					for (int i = 0; i < phones.length; i++) {
						final RelativeLayout frameLayout = (RelativeLayout) getLayoutInflater()
								.inflate(R.layout.itemcontactedit, null);
						ImageView imageView = (ImageView) frameLayout
								.findViewById(R.id.imageView2);
						EditText itemText = (EditText) frameLayout
								.findViewById(R.id.editTextphone);
						// An empty piece, as in "138;;139", gets no row. Its remove listener is
						// still attached to a row that is never shown.
						if (!"".equals(phones[i])) {
							itemText.setText(phones[i]);
							phoneNumbersLayout.addView(frameLayout);
						}
						imageView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								phoneNumbersLayout.removeView(frameLayout);
								modified = true;
							}
						});
					}
				} else {
					try {
						phone.setText(phones[0]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
			if (contact.getPhone2() != null
					&& !"".equals(contact.getPhone2())) {
				// Same splitting as phone1, but into phone2Layout rows or the single tele field.
				String[] phonestr = contact.getPhone2().split(";");
				if (phonestr.length > 1) {
					phone2Layout.removeAllViews();
					for (int i = 0; i < phonestr.length; i++) {
						final RelativeLayout frameLayout = (RelativeLayout) getLayoutInflater()
								.inflate(R.layout.itemcontactedit, null);
						ImageView imageView = (ImageView) frameLayout
								.findViewById(R.id.imageView2);
						EditText itemText = (EditText) frameLayout
								.findViewById(R.id.editTextphone);
						if (!"".equals(phonestr[i])) {
							itemText.setText(phonestr[i]);
							phone2Layout.addView(frameLayout);
						}
						imageView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								phone2Layout.removeView(frameLayout);
								modified = true;
							}
						});
					}
				} else {
					try {
						tele.setText(phonestr[0]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
			if (contact.getEmail() != null) {
				email.setText(contact.getEmail());
			}
			if (contact.getAddress() != null) {
				offaddress.setText(contact.getAddress());

			}
			if (contact.getWeb_site() != null) {
				companyaddress.setText(contact.getWeb_site());
			}
			if (contact.getQq() != null) {
				qq.setText(contact.getQq());
			}
		} else if (mergedContacts != null) {
			String index = getIntent().getStringExtra("merger");
			try {
				if (!"true".equals(index)) {
					int ind = Integer.parseInt(index.split("#")[1]);
					name.setText(mergedContacts.get(ind).getItem().getCategory());
				} else {
					try {
						name.setText(mergedContacts.get(0).getItem().getCategory());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			StringBuffer phone_stringbuffer = new StringBuffer();
			StringBuffer phone2_stringbuffer = new StringBuffer();
			StringBuffer company_stringbuffer = new StringBuffer();
			StringBuffer duty_stringbuffer = new StringBuffer();
			StringBuffer email_stringbuffer = new StringBuffer();
			StringBuffer qq_stringbuffer = new StringBuffer();
			StringBuffer comwebsite_stringbuffer = new StringBuffer();
			StringBuffer addresss_stringbuffer = new StringBuffer();
			ArrayList<String> phonelist = new ArrayList<String>();
			ArrayList<String> phone2list = new ArrayList<String>();
			ArrayList<String> companylist = new ArrayList<String>();
			ArrayList<String> dutylist = new ArrayList<String>();
			ArrayList<String> emaillist = new ArrayList<String>();
			ArrayList<String> qqlist = new ArrayList<String>();
			ArrayList<String> comwebsitelist = new ArrayList<String>();
			ArrayList<String> addresslist = new ArrayList<String>();
			// For each field, distinct values from the merged entries are collected in first-seen
			// order. An empty string is recorded as seen but never appended. Each value ends in ";",
			// so companies "A", "B", "A" give "A;B;", and phones "138" and "139;" give "138;139;".
			for (int i = 0; i < mergedContacts.size(); i++) {
				// Phone1 comes from each entry's getOwnerId and phone2 from getItemId. A value
				// that already ends in ";" gets no second separator.
				if (!"".equals(mergedContacts.get(i).getItem().getOwnerId())) {
					if (!phonelist.contains(mergedContacts.get(i).getItem()
							.getOwnerId())) {
						phonelist
								.add(mergedContacts.get(i).getItem().getOwnerId());
						if (!"".equals(mergedContacts.get(i).getItem()
								.getOwnerId())) {
							phone_stringbuffer.append(mergedContacts.get(i)
									.getItem().getOwnerId());
							if (!mergedContacts.get(i).getItem().getOwnerId().endsWith(";")) {
								phone_stringbuffer.append(";");
							}
						}
					}
				}
				if (!"".equals(mergedContacts.get(i).getItem().getItemId())) {
					if (!phone2list.contains(mergedContacts.get(i).getItem()
							.getItemId())) {
						phone2list
								.add(mergedContacts.get(i).getItem().getItemId());
						if (!"".equals(mergedContacts.get(i).getItem()
								.getItemId())) {
							phone2_stringbuffer.append(mergedContacts.get(i)
									.getItem().getItemId());
							if (!mergedContacts.get(i).getItem().getItemId().endsWith(";")) {
								phone2_stringbuffer.append(";");
							}

						}
					}
				}
				// Unlike the phone fields, these fields skip null values entirely: a null is
				// neither recorded nor appended.
				if (mergedContacts.get(i).getItem().getCompany() != null) {
					if (!companylist.contains(mergedContacts.get(i).getItem()
							.getCompany())) {
						companylist.add(mergedContacts.get(i).getItem().getCompany());
						if (!"".equals(mergedContacts.get(i).getItem().getCompany())) {
							company_stringbuffer.append(mergedContacts.get(i)
									.getItem().getCompany()
									+ ";");
						}
					}
				}
				if (mergedContacts.get(i).getItem().getDuty() != null) {
					if (!dutylist.contains(mergedContacts.get(i)
							.getItem().getDuty())) {
						dutylist.add(mergedContacts.get(i).getItem()
								.getDuty());
						if (!"".equals(mergedContacts.get(i).getItem().getDuty())) {
							duty_stringbuffer.append(mergedContacts.get(i)
									.getItem().getDuty()
									+ ";");
						}
					}
				}
				if (mergedContacts.get(i).getItem().getEmail() != null) {
					if (!emaillist.contains(mergedContacts.get(i).getItem()
							.getEmail())) {
						emaillist.add(mergedContacts.get(i).getItem()
								.getEmail());
						if (!"".equals(mergedContacts.get(i).getItem()
								.getEmail())) {
							email_stringbuffer.append(mergedContacts.get(i)
									.getItem().getEmail()
									+ ";");
						}
					}
				}
				if (mergedContacts.get(i).getItem().getQq() != null) {
					if (!qqlist.contains(mergedContacts.get(i).getItem().getQq())) {
						qqlist.add(mergedContacts.get(i).getItem().getQq());
						if (!"".equals(mergedContacts.get(i).getItem().getQq())) {
							qq_stringbuffer.append(mergedContacts.get(i)
									.getItem().getQq()
									+ ";");
						}
					}
				}
				if (mergedContacts.get(i).getItem().getWebSite() != null) {
					if (!comwebsitelist.contains(mergedContacts.get(i)
							.getItem().getWebSite())) {
						comwebsitelist.add(mergedContacts.get(i).getItem()
								.getWebSite());
						if (!"".equals(mergedContacts.get(i).getItem().getWebSite())) {
							comwebsite_stringbuffer.append(mergedContacts.get(i)
									.getItem().getWebSite()
									+ ";");
						}
					}
				}
				if (mergedContacts.get(i).getItem().getAddress() != null) {
					if (!addresslist.contains(mergedContacts.get(i).getItem()
							.getAddress())) {
						addresslist.add(mergedContacts.get(i).getItem()
								.getAddress());
						if (!"".equals(mergedContacts.get(i).getItem().getAddress())) {
							addresss_stringbuffer.append(mergedContacts.get(i)
									.getItem().getAddress()
									+ ";");
						}
					}
				}
			}
			// These setText calls fire the text watchers and set modified. onCreate resets the
			// flag after initViews returns.
			phone.setText(phone_stringbuffer.toString());
			tele.setText(phone2_stringbuffer.toString());
			company.setText(company_stringbuffer.toString());
			post.setText(duty_stringbuffer.toString());
			email.setText(email_stringbuffer.toString());
			qq.setText(qq_stringbuffer.toString());
			companyaddress.setText(comwebsite_stringbuffer.toString());
			offaddress.setText(addresss_stringbuffer.toString());
		} else if (getIntent().getStringExtra(ADD_PHONE_NUMBER_KEY) != null) {
			phone.setText(getIntent().getStringExtra(ADD_PHONE_NUMBER_KEY));
		}
		// Dialing goes ahead only if some activity answers ACTION_CALL_BUTTON; otherwise a toast
		// is shown. With a passed contact, the number is its stored phone1 as loaded, possibly
		// several numbers joined by ";", not what is currently typed.
		phoneButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PackageManager packageManager = EditBaseInfoActivity.this
						.getPackageManager();
				Intent intent = new Intent(Intent.ACTION_CALL_BUTTON);
				List<ResolveInfo> list = packageManager.queryIntentActivities(
						intent, 0);
				if (list.size() > 0) {
					Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:" + (contact != null ? contact.getPhone1() : phone.getText().toString())));
					EditBaseInfoActivity.this.startActivity(callIntent);
				} else {
					Toast.makeText(getApplicationContext(), "无拨号程序",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		Button buttonsave = (Button) findViewById(R.id.button1);
		buttonsave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				saveContact(ratingBarImage);
			}
		});
	}

	/**
	 * 检验输入的合法性
	 */
	private boolean validate() {
		// Checks run in order: name, email, website. The first failure shows its toast and returns
		// false at once. The name check rejects only an exactly empty string, so a name made of
		// spaces passes.
		boolean validate = true;
		EditText editText = null;
		// 姓名：不能为空
		editText = (EditText) findViewById(R.id.editTextname);
		if (editText.getText().toString().equals("")) {
			validate = false;
			Toast.makeText(getApplicationContext(),
					"客户的的姓名 必须填写", Toast.LENGTH_SHORT).show();
			return validate;
		}
		// 邮箱：合法性
		editText = (EditText) findViewById(R.id.editTextemail);
		if (!isEmailValid(editText.getText().toString())) {
			validate = false;
			Toast.makeText(getApplicationContext(), "邮箱格式不对!",
					Toast.LENGTH_SHORT).show();
			return validate;
		}
		// 公司网址：合法性
		editText = (EditText) findViewById(R.id.editTextcompanynetaddress);
		if (!isWebsiteValid(editText.getText().toString())) {
			validate = false;
			Toast.makeText(getApplicationContext(), "公司网址格式不对",
					Toast.LENGTH_SHORT).show();
			return validate;
		}
		return validate;
	}

	/**
	 * Empty is allowed. Any text containing "@" passes, so "a@" is accepted while "a.b" is
	 * rejected.
	 */
	private boolean isEmailValid(String s) {
		if ("".equals(s)) {
			return true;
		}
		if (s.contains("@")) {
			return true;
		}
		return false;
	}

	private boolean isWebsiteValid(String s) {
		if ("".equals(s)) {
			return true;
		}
		if (!s.contains(".")) {
			return false;
		} else {
			String[] split = s.split("\\.");
			String tail = split[split.length - 1];
			if ("com".equals(tail) || "cn".equals(tail) || "info".equals(tail)
					|| "org".equals(tail) || "edu".equals(tail)
					|| "gov".equals(tail) || "com;".equals(tail)) {
				return true;
			} else {
				return false;
			}
		}
	}

	private void loadContactFromIntent() {
		Intent intent = getIntent();
		// The deserialized contact is changed in place by saveContact in the edit path, and
		// updateContact writes that same object.
		contact = (Contact) intent.getSerializableExtra("contact");
		// A contact not saved yet (id -1 from the call records) is saved as a new one.
		if (contact != null && contact.getId() != null && contact.getId() <= 0) {
			contact.setId(null);
		}
		String merge = intent.getStringExtra("merger");
		// mergedContacts is only taken from ContactGroupCombineActivity.mergeList when no contact is passed and
		// the "merger" extra is present. Otherwise it stays null, and with no contact the screen
		// creates a new one.
		if ((contact == null) && (merge != null)) {
			mergedContacts = ContactGroupCombineActivity.mergeList;
		}
	}

	/**
	 * Shows a chooser with two options, camera and gallery. Both start an activity under
	 * REQUEST_PICK_IMAGE and then dismiss the dialog.
	 */
	public void showImagePickerDialog() {
		View view = this.getLayoutInflater().inflate(R.layout.imglayou, null);
		final Dialog d = new Dialog(EditBaseInfoActivity.this,
				R.style.FullScreenDialog);
		d.addContentView(view, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT));
		LinearLayout linearLayout1 = (LinearLayout) view
				.findViewById(R.id.linearpaizhao);
		LinearLayout linearLayout2 = (LinearLayout) view
				.findViewById(R.id.linearxiangce);
		linearLayout1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Calendar now = Calendar.getInstance();
				// The picture is named after the current time in milliseconds. mkdirs creates the
				// folder if needed, and the camera is told through EXTRA_OUTPUT to write its
				// picture to that Uri.
				String directory = "file://"
						+ Environment.getExternalStorageDirectory()
						+ "/caimishu/image/";
				String cameraFileName = now.getTimeInMillis() + ".jpg";
				Uri cameraFile = Uri.parse(directory + cameraFileName);
				File file = new File(Uri.parse(directory).getPath());
				file.mkdirs();
				cameraFilePath = file + "/" + cameraFileName;
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFile);
				startActivityForResult(intent, REQUEST_PICK_IMAGE);
				d.dismiss();
			}
		});
		linearLayout2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Intent.ACTION_PICK);
				i.setType("image/*");
				startActivityForResult(i, REQUEST_PICK_IMAGE);
				d.dismiss();
			}
		});
		d.show();
	}

	/**
	 * Asks a crop activity for a 1:1 crop scaled to width by height. With return-data set, the
	 * result can carry the bitmap in the "data" extra, which onActivityResult falls back on.
	 */
	public void startImageCrop(Uri uri, int width, int height, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		this.startActivityForResult(intent, requestCode);
	}

	/**
	 * Stores a newly built contact and closes the screen.
	 */
	protected void insertContact(Contact contact) {
		ContactDbUtil dbUtil = ContactDbUtil.getCurrentInstance();
		dbUtil.saveContact(contact);
		finish();
	}

	/**
	 * Without a merge, the saved contact is also put in Util.contact. If the passed contact has an
	 * id, it is updated; if loadContactFromIntent cleared its id, it is saved as a new record.
	 * With a merge, the contact carrying the group id is updated.
	 */
	protected void updateContact(Contact contact) {
		if (mergedContacts == null) {
			Util.contact = contact;
			if ((this.contact != null) && (this.contact.getId() != null)) {
				ContactDbUtil dbUtil = ContactDbUtil.getCurrentInstance();
				dbUtil.updateContact(this.contact);
			}
			if ((this.contact != null) && (this.contact.getId() == null)) {
				ContactDbUtil dbUtil = ContactDbUtil.getCurrentInstance();
				dbUtil.saveContact(contact);
			}
		} else {
			ContactDbUtil dbUtil = ContactDbUtil.getCurrentInstance();
			dbUtil.updateContact(contact);
		}
		finish();
	}

	/**
	 * Validation comes first; on failure, nothing is saved and the screen stays open. After that
	 * there are two nearly identical paths: one fills the passed contact, and the other builds a
	 * new one that is inserted, or updated when merging.
	 */
	private void saveContact(ImageView ratingView) {
		if (!validate()) {
			return;
		}
		if (contact != null) {
			EditText et = (EditText) findViewById(R.id.editTextname);
			contact.setName(et.getText().toString());
			et = (EditText) findViewById(R.id.editTextcompany);
			contact.setCompany(et.getText().toString());
			et = (EditText) findViewById(R.id.editTextpost);
			contact.setDuty(et.getText().toString());

			String phone1_num = "";
			// The first row is read as a direct EditText child. If that cast throws, it is read
			// one level deeper. Later rows are always read one level deeper. Every row adds its
			// text plus ";", so rows "138" and "" give "138;;", and no rows give "".
			for (int i = 0; i < phoneNumbersLayout.getChildCount(); i++) {
				if (i == 0) {
					try {
						et = (EditText) ((RelativeLayout) phoneNumbersLayout.getChildAt(i))
								.getChildAt(0);
						phone1_num = phone1_num + et.getText().toString()
								+ ";";
					} catch (Exception e) {
						e.printStackTrace();
						et = (EditText) ((RelativeLayout) ((RelativeLayout) phoneNumbersLayout
								.getChildAt(i)).getChildAt(0))
								.getChildAt(0);
						phone1_num = phone1_num + et.getText().toString()
								+ ";";
					}
				} else {
					et = (EditText) ((RelativeLayout) ((RelativeLayout) phoneNumbersLayout
							.getChildAt(i)).getChildAt(0)).getChildAt(0);
					phone1_num = phone1_num + et.getText().toString() + ";";
				}
			}
			contact.setPhone1(phone1_num);

			String phone2_num = "";
			// Same joining as phone1, applied to phone2Layout.
			for (int i = 0; i < phone2Layout.getChildCount(); i++) {
				if (i == 0) {
					try {
						et = (EditText) ((RelativeLayout) phone2Layout.getChildAt(i))
								.getChildAt(0);
						phone2_num = phone2_num + et.getText().toString()
								+ ";";
					} catch (Exception e) {
						et = (EditText) ((RelativeLayout) ((RelativeLayout) phone2Layout
								.getChildAt(i)).getChildAt(0))
								.getChildAt(0);
						phone2_num = phone2_num + et.getText().toString()
								+ ";";
						e.printStackTrace();
					}
				} else {
					et = (EditText) ((RelativeLayout) ((RelativeLayout) phone2Layout
							.getChildAt(i)).getChildAt(0)).getChildAt(0);
					phone2_num = phone2_num + et.getText().toString() + ";";
				}
			}
			contact.setPhone2(phone2_num);

			et = (EditText) findViewById(R.id.editTextemail);
			contact.setEmail(et.getText().toString());
			et = (EditText) findViewById(R.id.editTexthomeaddress);
			contact.setAddress(et.getText().toString());
			et = (EditText) findViewById(R.id.editTextqq);
			contact.setQq(et.getText().toString());
			et = (EditText) findViewById(R.id.editTextcompanynetaddress);
			contact.setWeb_site(et.getText().toString());

			// The sort key is the pinyin of the name, upper-cased, as produced by Tool.getPingYin.
			String name = Tool.getPingYin(((EditText) findViewById(R.id.editTextname))
					.getText().toString());
			name = name.toUpperCase();
			contact.setName_sortkey(name);
			// The edit path also copies a newly cropped picture's path to Util.urlhead.
			if (!headImageUri.equals("")) {
				contact.setHead_image_uri(headImageUri);
				Util.urlhead = headImageUri;
			}
			// 自定义字段的插入
			JSONArray jsonArray = new JSONArray();
			// Each custom row is a LinearLayout whose child 1 is a RelativeLayout. The label
			// button is that RelativeLayout's first child, or else the row's first child. The
			// value is the RelativeLayout's first child if that is an EditText, or else the view
			// with id editText1. The rows are written back in the same "sefl_field" shape that
			// initViews reads.
			for (int i = 0; i < customFieldsLayout.getChildCount(); i++) {
				RelativeLayout rLayout = (RelativeLayout) ((LinearLayout) customFieldsLayout
						.getChildAt(i)).getChildAt(1);
				Button button;
				if (rLayout.getChildAt(0) instanceof Button) {
					button = ((Button) rLayout.getChildAt(0));
				} else {
					button = (Button) ((LinearLayout) customFieldsLayout
							.getChildAt(i)).getChildAt(0);
				}
				EditText editText;
				if (rLayout.getChildAt(0) instanceof EditText) {
					editText = (EditText) rLayout.getChildAt(0);
				} else {
					editText = (EditText) rLayout.findViewById(R.id.editText1);
				}
				JSONObject itemObject = new JSONObject();
				try {
					itemObject.put("firstName", button.getText().toString());
					itemObject.put("lastName", editText.getText().toString());
					jsonArray.put(itemObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// If put fails, the exception is caught and "{}" is stored. With no rows, the result
			// is {"sefl_field":[]}.
			JSONObject fieldsObject = new JSONObject();
			try {
				fieldsObject.put("sefl_field", jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String seflField = fieldsObject.toString();
			contact.setSefl_field(seflField);
			// 评级图标可见时为普通联系人，否则为VIP
			if (ratingView.getVisibility() == View.VISIBLE) {
				contact.setVip_level("0");
			} else {
				contact.setVip_level("1");
			}
			updateContact(contact);
		} else {
			/*
			 * 新建联系人
			 */
			Contact contact = new Contact();
			// The new-contact path builds a fresh Contact from the same fields, read the same way.
			EditText et = (EditText) findViewById(R.id.editTextname);

			contact.setName(et.getText().toString());
			et = (EditText) findViewById(R.id.editTextcompany);
			contact.setCompany(et.getText().toString());
			et = (EditText) findViewById(R.id.editTextpost);
			contact.setDuty(et.getText().toString());
			String phone1_num = "";
			// Joins the phone1 rows exactly as the edit path does.
			for (int i = 0; i < phoneNumbersLayout.getChildCount(); i++) {
				if (i == 0) {
					try {
						et = (EditText) ((RelativeLayout) phoneNumbersLayout.getChildAt(i))
								.getChildAt(0);
						phone1_num = phone1_num + et.getText().toString()
								+ ";";
					} catch (Exception e) {
						et = (EditText) ((RelativeLayout) ((RelativeLayout) phoneNumbersLayout
								.getChildAt(i)).getChildAt(0))
								.getChildAt(0);
						phone1_num = phone1_num + et.getText().toString()
								+ ";";
						e.printStackTrace();
					}
				} else {
					et = (EditText) ((RelativeLayout) ((RelativeLayout) phoneNumbersLayout
							.getChildAt(i)).getChildAt(0)).getChildAt(0);
					phone1_num = phone1_num + et.getText().toString() + ";";
				}
			}
			contact.setPhone1(phone1_num);

			String phone2_num = "";
			// Joins the phone2 rows exactly as the edit path does.
			for (int i = 0; i < phone2Layout.getChildCount(); i++) {
				if (i == 0) {
					try {
						et = (EditText) ((RelativeLayout) phone2Layout.getChildAt(i))
								.getChildAt(0);
						phone2_num = phone2_num + et.getText().toString()
								+ ";";
					} catch (Exception e) {
						et = (EditText) ((RelativeLayout) ((RelativeLayout) phone2Layout
								.getChildAt(i)).getChildAt(0))
								.getChildAt(0);
						phone2_num = phone2_num + et.getText().toString()
								+ ";";
					}
				} else {
					et = (EditText) ((RelativeLayout) ((RelativeLayout) phone2Layout
							.getChildAt(i)).getChildAt(0)).getChildAt(0);
					phone2_num = phone2_num + et.getText().toString() + ";";
				}
			}
			contact.setPhone2(phone2_num);

			et = (EditText) findViewById(R.id.editTextemail);
			contact.setEmail(et.getText().toString());
			et = (EditText) findViewById(R.id.editTexthomeaddress);
			contact.setAddress(et.getText().toString());
			et = (EditText) findViewById(R.id.editTextqq);
			contact.setQq(et.getText().toString());
			et = (EditText) findViewById(R.id.editTextcompanynetaddress);
			contact.setWeb_site(et.getText().toString());
			String name = Tool.getPingYin(((EditText) findViewById(R.id.editTextname))
					.getText().toString());
			name = name.toUpperCase();
			contact.setName_sortkey(name);
			if (!headImageUri.equals("")) {
				contact.setHead_image_uri(headImageUri);
			}
			// 自定义字段的插入
			JSONArray jsonArray = new JSONArray();
			// Custom rows are serialized exactly as in the edit path.
			for (int i = 0; i < customFieldsLayout.getChildCount(); i++) {
				RelativeLayout rLayout = (RelativeLayout) ((LinearLayout) customFieldsLayout
						.getChildAt(i)).getChildAt(1);
				Button button;
				if (rLayout.getChildAt(0) instanceof Button) {
					button = ((Button) rLayout.getChildAt(0));
				} else {
					button = (Button) ((LinearLayout) customFieldsLayout
							.getChildAt(i)).getChildAt(0);
				}
				EditText editText;
				if (rLayout.getChildAt(0) instanceof EditText) {
					editText = (EditText) rLayout.getChildAt(0);
				} else {
					editText = (EditText) rLayout.findViewById(R.id.editText1);
				}
				JSONObject itemObject = new JSONObject();
				try {
					itemObject.put("firstName", button.getText().toString());
					itemObject.put("lastName", editText.getText().toString());
					jsonArray.put(itemObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			JSONObject fieldsObject = new JSONObject();
			try {
				fieldsObject.put("sefl_field", jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String seflField = fieldsObject.toString();
			contact.setSefl_field(seflField);
			if (ratingView.getVisibility() == View.VISIBLE) {
				contact.setVip_level("0");
			} else {
				contact.setVip_level("1");
			}
			if (mergedContacts != null) {
				// A merge saves over an existing record. Its id is the first merged entry's group id
				// parsed as a long, so a non-numeric value throws NumberFormatException.
				// mergedContacts is cleared afterwards.
				contact.setId(Long.parseLong(mergedContacts.get(0).getGroupId()));
				updateContact(contact);
				mergedContacts = null;
			} else {
				insertContact(contact);
			}
		}
		finish();
	}

	/**
	 * Only REQUEST_PICK_IMAGE and REQUEST_CROP_IMAGE are handled. A failed pick does nothing,
	 * while a failed crop cleans up the camera file.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PICK_IMAGE:
				// A gallery pick returns a content Uri in data. A camera capture written through
				// EXTRA_OUTPUT may return no Uri, so the crop then reads the file at
				// cameraFilePath. Both are cropped to 200x200.
				startImageCrop(data != null && data.getData() != null ? data.getData() : Uri
						.fromFile(new File(cameraFilePath)), 200, 200,
						REQUEST_CROP_IMAGE);
				break;
			// The cropped image is first decoded from the file at the result Uri's path. If that
			// gives null, the bitmap in the "data" extra is used instead.
			case REQUEST_CROP_IMAGE:
				Bitmap photo = null;
				Uri uri = data.getData();
				if (uri != null) {
					photo = BitmapFactory.decodeFile(uri.getPath());
				}
				if (photo == null) {
					Bundle extra = data.getExtras();
					if (extra != null) {
						photo = (Bitmap) extra.get("data");
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					}
				}
				headImage.setImageBitmap(photo);
				// Each crop writes a new file named after the current milliseconds, and
				// headImageUri points at it. A second crop leaves the first file in place.
				headImageUri = Environment.getExternalStorageDirectory()
						+ "/caimishu/image/"
						+ String.valueOf(System.currentTimeMillis()) + ".jpg";
				ImageUtil.saveImageToPath(EditBaseInfoActivity.this, photo,
						headImageUri);
				break;
			}
		} else {
			switch (requestCode) {
			case REQUEST_CROP_IMAGE:
				// The camera file is removed only if it exists. cameraFilePath keeps its old value
				// afterwards.
				if (cameraFilePath != null) {
					File picture = new File(cameraFilePath);
					if (picture.exists()) {
						picture.delete();
					}
				}
				break;
			}
		}
	}
}
