/*
 * Edits a note whose body is an ordered mix of text editors and image views, all kept as children
 * of contentLayout. onCreate reads a NoteDraft from the launching intent, and initViews rebuilds
 * the body from its parsed content. The image buttons and the per-image dialog add, replace or
 * queue the removal of images; onActivityResult writes new pictures to external storage and
 * registers them through ResourceDBUtil. saveNote flattens the children into one string with img
 * markers, derives a title when none is typed, and updates or inserts the note through NoteDbUtil
 * before finishing. The contact and communication-record selections are shared through static
 * fields in Util, which onResume and saveNote read and onDestroy clears.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.data.ResourceDBUtil;
import com.baidu.caimishu.ui.model.NoteDraft;
import com.baidu.caimishu.util.Util;
import com.baidu.caimishu.util.UuidUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class EditNoteActivity extends BaseActivity {
	/**
	 * Intent extra key for the NoteDraft that onCreate reads. When an existing note is updated,
	 * saveNote puts the edited draft back under this key on the result intent.
	 */
	public static final String ITEM_OBJECT_KEY = "notedto";
	public static final String ITEM_FROM_KEY = "from";
	public static final String ITEM_FROM_LIST_KEY = "list";
	/**
	 * Request codes passed to startActivityForResult and dispatched by onActivityResult: 0 for the
	 * camera, 1 for the album pick that adds an image, 2 for the pick that replaces an existing
	 * image.
	 */
	private static final int REQUEST_CAMERA = 0;
	private static final int REQUEST_ALBUM = 1;
	static final int REQUEST_ALBUM_REPLACE = 2;
	private static final int REQUEST_OPTION = 4;
	/**
	 * Title field. It shares textWatcher with the body editors, so typing a title also marks the
	 * note as changed.
	 */
	EditText titleEdit;
	int pendingCount;
	String tempPath;
	/**
	 * Set by the 编辑 option just before the replace picker opens, and read when
	 * REQUEST_ALBUM_REPLACE returns. imageId is the resource id as a string; imageName is the
	 * image's file name without ".sw".
	 */
	String imageId;
	String imageName;
	/**
	 * Serialized note body. saveNote appends to it and never resets it, so it starts empty only
	 * once for each activity instance.
	 */
	StringBuffer contentBuffer = new StringBuffer();
	TextView contactText;
	private TextView callStatusText;
	private TextView timeText;
	private View popupView;
	/**
	 * Body container. Child order is content order, and every child is either an EditText or an
	 * ImageTagView. The image dialog receives a child index into this layout, so indices shift
	 * whenever a view is inserted or removed before them.
	 */
	LinearLayout contentLayout;
	private ListView optionList;
	protected PopupWindow popupWindow;
	/**
	 * Draft passed in by the caller. It is null for a brand-new note, and saveNote replaces it
	 * with a fresh NoteDraft in the insert-new case.
	 */
	NoteDraft noteData;
	ImageView typeIcon;
	/**
	 * Set true by any body or title edit and by an image removal. onKeyDown reads it to decide
	 * whether Back asks to save.
	 */
	boolean contentChanged = false;
	/**
	 * Lets onResume clear contentChanged only once, after the text set while initViews loads the
	 * note.
	 */
	boolean firstResume = true;
	/**
	 * Images removed from the layout whose resource row and file are deleted only when saveNote
	 * succeeds. onCreate creates it after initViews.
	 */
	ArrayList<RemovedImage> pendingRemoveList;

	/**
	 * Scales each axis on its own to exactly newWidth by newHeight, so the aspect ratio is not
	 * kept. For example, 200x100 scaled to 100x100 gives scaleWidth 0.5 and scaleHeight 1.0, which
	 * squeezes the width only. The source bitmap is left as it is.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		return newBitmap;
	}

	/**
	 * Wires up the header, the touch rows and the buttons, then fills contentLayout from noteData.
	 * It must run after onCreate has set contentLayout, typeIcon and noteData, because it reads
	 * all three.
	 */
	private void initViews() {
		contactText = (TextView) findViewById(R.id.textView2);
		callStatusText = (TextView) findViewById(R.id.textView4);
		timeText = (TextView) findViewById(R.id.textView4_time);
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.linearback);
		Button saveButton = (Button) findViewById(R.id.button1);
		titleEdit = (EditText) findViewById(R.id.editText1);
		titleEdit.addTextChangedListener(textWatcher);
		LayoutInflater popupWindowLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = popupWindowLayoutInflater.inflate(R.layout.editnotepop,
				null);
		optionList = (ListView) popupView.findViewById(R.id.listView1);
		popupView.setFocusable(true);
		popupView.setFocusableInTouchMode(true);
		// A full-screen, focusable popup holding the option list. It is only built here.
		popupWindow = new PopupWindow(popupView,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, true);

		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setFocusable(true);

		LinearLayout contactLayout = (LinearLayout) findViewById(R.id.rele_contact_edit);
		// Shows press feedback: ACTION_DOWN and ACTION_MOVE tint the row with 0x33000000, whose
		// alpha is 51. ACTION_UP clears the tint and opens contact selection. The listener returns
		// true for every event so that the row keeps receiving events through ACTION_UP. The
		// screen opens on any ACTION_UP, even after a drag.
		contactLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_OUTSIDE:
					view.getBackground().setAlpha(51);
					break;
				case MotionEvent.ACTION_DOWN:
					view.setBackgroundColor(0x33000000);
					view.getBackground().setAlpha(51); // 去除白色背景
					break;
				case MotionEvent.ACTION_UP:
					view.setBackgroundColor(0x00000000);// 去除白色背景
					Intent intent = new Intent(EditNoteActivity.this,
							ContactSelectActivity.class);
					startActivity(intent);
					break;
				case MotionEvent.ACTION_MOVE:
					view.setBackgroundColor(0x33000000);
				default:
					break;
				}
				return true;
			}
		});

		LinearLayout communicateLayout = (LinearLayout) findViewById(R.id.communlayout);
		// Same press feedback as the contact row, but the tap opens communication-record
		// selection. onResume shows the picked record when this activity comes back.
		communicateLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_OUTSIDE:
					view.getBackground().setAlpha(51);
					break;
				case MotionEvent.ACTION_DOWN:
					view.setBackgroundColor(0x33000000);
					view.getBackground().setAlpha(51); // 去除白色背景
					break;
				case MotionEvent.ACTION_UP:
					view.setBackgroundColor(0x00000000);// 去除白色背景
					Intent intent = new Intent(EditNoteActivity.this,
							CommunicateRecordSelectActivity.class);
					startActivity(intent);
					break;
				case MotionEvent.ACTION_MOVE:
					view.setBackgroundColor(0x33000000);
				default:
					break;
				}
				return true;
			}
		});

		LinearLayout taskLayout = (LinearLayout) findViewById(R.id.lineartotask);
		// Same press feedback again; the tap opens EditTaskActivity.
		taskLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_OUTSIDE:
					view.getBackground().setAlpha(51);
					break;
				case MotionEvent.ACTION_DOWN:
					view.setBackgroundColor(0x33000000);
					view.getBackground().setAlpha(51); // 去除白色背景
					break;
				case MotionEvent.ACTION_UP:
					view.setBackgroundColor(0x00000000);// 去除白色背景
					Intent intent = new Intent(EditNoteActivity.this,
							EditTaskActivity.class);
					startActivity(intent);
					break;
				case MotionEvent.ACTION_MOVE:
					view.setBackgroundColor(0x33000000);
				default:
					break;
				}
				return true;
			}
		});
		final EditText contentEdit = (EditText) findViewById(R.id.editText2);
		final Button addImageButton = (Button) findViewById(R.id.button2);
		// Saving finishes the activity only when the body is not empty. An empty body shows a
		// toast and stays on this screen.
		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveNote();
			}
		});

		// Leaving through the header goes through the same save. An empty note therefore stays
		// open instead of closing.
		backLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				saveButton.performClick();

			}
		});

		addImageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showImageSourceDialog(EditNoteActivity.this);
			}
		});
		LinearLayout addImageLayout = (LinearLayout) findViewById(R.id.button22);
		// The larger add-image area forwards its click to the button, so both open the same source
		// dialog.
		addImageLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				addImageButton.performClick();
			}
		});
		StringBuffer buffer = new StringBuffer();
		// There are three ways to build the body: a draft with content is rebuilt entry by entry;
		// a draft with null or empty content gets one hinted editor; no draft gets one hinted,
		// top-aligned editor. In every case, child 0 of contentLayout ends up being an EditText.
		if (noteData != null) {
			if (noteData.getContent() != null && !noteData.getContent().equals("")) {
				// Each parsed entry is a map. Type "0" holds text in "data"; any other type holds
				// an image file path in "data" and a resource id in "id".
				List<Map<String, String>> list = NoteDbUtil
						.getCurrentInstance().parseContent(noteData.getContent());
				// When the content starts with an image, an empty editor is put first. This gives
				// the user a place to type above it and keeps child 0 an EditText.
				if (!String.valueOf(list.get(0).get("type")).equals("0")) {
					EditText preEditText = (EditText) getLayoutInflater()
							.inflate(R.layout.edit, null);
					preEditText.setBackgroundColor(0xffffffff);
					preEditText.setTextColor(0xff000000);
					contentLayout.addView(preEditText);
					preEditText.addTextChangedListener(textWatcher);
				}
				for (int i = 0; i < list.size(); i++) {
					if (String.valueOf(list.get(i).get("type")).equals("0")) {
						EditText editText = (EditText) getLayoutInflater()
								.inflate(R.layout.edit, null);
						editText.setText(String.valueOf(list.get(i)
								.get("data")));
						buffer.append(String.valueOf(list.get(i).get("data")));
						editText.setBackgroundColor(0xffffffff);
						editText.setTextColor(0xff000000);
						editText.addTextChangedListener(textWatcher);
						// Only a text entry that is also the last entry takes focus.
						if (i == (list.size() - 1)) {
							editText.requestFocus();
						}
						contentLayout.addView(editText);
					} else {
						FileInputStream fis = null;
						try {
							// The path is appended to buffer only when the file opens.
							// decodeStream still runs if the open failed.
							fis = new FileInputStream(String.valueOf(list.get(
									i).get("data")));
							buffer.append(String
									.valueOf(list.get(i).get("data")));
						} catch (FileNotFoundException e1) {
							e1.printStackTrace();
						}

						Bitmap bitmap = BitmapFactory.decodeStream(fis);
						final ImageTagView imageTag = new ImageTagView(
								EditNoteActivity.this);
						imageTag.setImageBitmap(bitmap);
						imageTag.setImageid(Long.parseLong(list.get(i)
								.get("id")));
						final String setPath = String.valueOf(list.get(i).get(
								"data"));
						// The index is looked up when the image is clicked, not when the listener
						// is made, so it stays correct after views are inserted or removed above
						// the image.
						imageTag.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								showImageOptions(EditNoteActivity.this,
										contentLayout.indexOfChild(imageTag),
										setPath, String.valueOf(imageTag.getImageid()));
							}

						});
						contentLayout.addView(imageTag);

						// setIndex gets the tag's child index at the moment it is added.
						imageTag.setIndex(contentLayout.getChildCount() - 1);
						// An empty editor goes after each image unless the next entry is text.
						// After the last image, list.get(i + 1) throws and the catch adds that
						// editor. For example, entries [image, image] give: editor, image, editor,
						// image, editor.
						try {
							if (String.valueOf(list.get(i + 1).get("type"))
									.equals("0")) {

							} else {
								EditText editText = (EditText) getLayoutInflater()
										.inflate(R.layout.edit, null);
								editText.setTextColor(0xff000000);
								editText.requestFocus();
								editText.setBackgroundColor(0xffffffff);
								editText.addTextChangedListener(textWatcher);
								contentLayout.addView(editText);
							}
						} catch (Exception e) {
							e.printStackTrace();
							EditText editText = (EditText) getLayoutInflater()
									.inflate(R.layout.edit, null);
							editText.setTextColor(0xff000000);
							editText.requestFocus();
							editText.setBackgroundColor(0xffffffff);
							editText.addTextChangedListener(textWatcher);
							contentLayout.addView(editText);
						}
					}
				}

			} else {
				// Tapping the title row moves focus into this single editor.
				final EditText contentText = (EditText) getLayoutInflater()
						.inflate(R.layout.edit, null);
				contentText.setTextColor(0xff000000);
				contentText.setBackgroundColor(0xffffffff);
				contentText.addTextChangedListener(textWatcher);
				contentText.setHint("在这里输入内容");
				LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lineartitle);
				linearLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						contentText.requestFocus();
					}
				});
				contentLayout.addView(contentText);
				contentText.requestFocus();
			}
		} else {
			final EditText contentText = (EditText) getLayoutInflater()
					.inflate(R.layout.edit, null);
			contentText.setTextColor(0xff000000);
			contentText.setBackgroundColor(0xffffffff);
			contentText.setHint("在这里输入内容");
			contentText.addTextChangedListener(textWatcher);
			contentText.setGravity(Gravity.TOP);
			LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lineartitle);
			linearLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					contentText.requestFocus();
				}
			});
			contentLayout.addView(contentText);
			contentText.requestFocus();
		}

		// A stored non-empty title is shown as it is. An empty title is derived from the content.
		// Content of 10 characters or less is used whole. Longer content is cut to its first 10
		// characters and then before the first "<". If nothing is left, "图片笔记" is used. For
		// example, "Meeting at noon" gives "Meeting at", and "<img src=getStr(12)/>" gives "图片笔记".
		// A null title leaves the field empty.
		if (noteData != null && noteData.getTitle() != null) {
			if (noteData.getTitle().equals("")) {
				if (noteData.getContent() != null && !noteData.getContent().equals("")) {
					if (noteData.getContent().length() <= 10) {
						titleEdit.setText(noteData.getContent());
					} else {
						String subStr = noteData.getContent().substring(0, 10);
						if (subStr.contains("<"))
							subStr = subStr.split("<")[0];
						if (subStr.equals(""))
							subStr = "图片笔记";
						titleEdit.setText(subStr);
					}

				}
			} else {
				titleEdit.setText(noteData.getTitle());
			}

		}
		// The stored tag is shown in the contact row. onResume replaces it when a contact has been
		// selected.
		if (noteData != null && noteData.getTag() != null) {
			contactText.setText(noteData.getTag());
		}
		titleEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		titleEdit.addTextChangedListener(new TextWatcher() {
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
			}
		});

		// Record types 1, 2 and 3 each get their own label and icon. Type 4 and every other value
		// share the 短信 label but use different icons. onResume repeats this same mapping for a
		// newly selected record.
		if (noteData != null && noteData.getRecord() != null) {
			if (noteData.getRecord().getType() == 1) {
				callStatusText
						.setText(noteData.getRecord().getContact_name() + " 呼入");
				typeIcon.setImageResource(R.drawable.huru);
			} else if (noteData.getRecord().getType() == 2) {
				callStatusText
						.setText(noteData.getRecord().getContact_name() + " 呼出");
				typeIcon.setImageResource(R.drawable.huchu);
			} else if (noteData.getRecord().getType() == 3) {
				callStatusText.setText(noteData.getRecord().getContact_name() + " 未接通");
				typeIcon.setImageResource(R.drawable.weijietong);
			} else if (noteData.getRecord().getType() == 4) {
				callStatusText.setText(noteData.getRecord().getContact_name() + " 短信");
				typeIcon.setImageResource(R.drawable.duanxinfachu);
			} else {
				callStatusText.setText(noteData.getRecord().getContact_name() + " 短信");
				typeIcon.setImageResource(R.drawable.duanxinjieshou);
			}
			if (noteData.getRecord().getStart_time() != null) {
				timeText.setText(noteData.getRecord().getStart_time());
			}
		}

	}

	/**
	 * Shared by the title and most body editors. Only beforeTextChanged does anything, and it
	 * fires for programmatic setText as well as for typing, which is why onResume clears the flag
	 * once after loading.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			contentChanged = true;
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Offers camera or album in a full-screen dialog, and closes it as soon as either is tapped.
	 */
	public void showImageSourceDialog(Context context) {

		View popupView = getLayoutInflater().inflate(R.layout.imglayou, null);
		final Dialog dialog = new Dialog(context, R.style.FullScreenDialog);
		dialog.addContentView(popupView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout cameraLayout = (LinearLayout) popupView
				.findViewById(R.id.linearpaizhao);
		LinearLayout albumLayout = (LinearLayout) popupView
				.findViewById(R.id.linearxiangce);
		cameraLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent takePhoto = new Intent(
						android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes to one fixed file, image.jpg, in external storage.
				// REQUEST_CAMERA reads that same path back, so each capture overwrites the last
				// one.
				Uri uri = Uri.fromFile(new File(Environment
						.getExternalStorageDirectory() + "/image.jpg"));
				takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				takePhoto.putExtra("autofocus", true);
				takePhoto.putExtra("fullScreen", false);
				startActivityForResult(takePhoto, REQUEST_CAMERA);
				dialog.dismiss();
			}
		});

		albumLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any openable image content can be picked. REQUEST_ALBUM then resolves the pick
				// to a file path.
				Intent albumintent = new Intent(Intent.ACTION_GET_CONTENT);
				albumintent.addCategory(Intent.CATEGORY_OPENABLE);
				albumintent.setType("image/*");
				startActivityForResult(albumintent, REQUEST_ALBUM);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * The dialog for one image. number is the image's current child index in contentLayout, and
	 * path and id belong to that image. Options 0 and 1 add or focus an editor around the image, 2
	 * replaces the picture, and 3 queues the image for removal.
	 */
	public void showImageOptions(final Context context, final int number,
			final String path, final String id) {
		View imgOptionDialog = getLayoutInflater().inflate(R.layout.imgitem,
				null);

		final Dialog dialog = new Dialog(EditNoteActivity.this,
				R.style.FullScreenDialog);

		dialog.addContentView(imgOptionDialog, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		dialog.show();
		ListView optionsList = (ListView) imgOptionDialog
				.findViewById(R.id.listView1);
		ArrayList<String> optionLabels = new ArrayList<String>();
		optionLabels.add("在上面输入");
		optionLabels.add("在下面输入");
		optionLabels.add("编辑");
		optionLabels.add("移除");
		optionsList.setAdapter(new TextListAdapter(this, optionLabels));
		optionsList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						switch (position) {
						case 0:
							// Above the image: when the image is child 0, the new editor goes to
							// index 0 with a hint, its own change watcher, and the title row wired
							// to focus it. Otherwise an editor is inserted at number, which pushes
							// the image down to number + 1.
							if (number - 1 < 0) {
								final EditText contentText = (EditText) getLayoutInflater()
										.inflate(R.layout.edit, null);
								contentText.setTextColor(0xff000000);
								contentText.setBackgroundColor(0xffffffff);
								contentText.setHint("在这里输入内容");
								LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lineartitle);
								linearLayout
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												contentText.requestFocus();
											}
										});
								contentLayout.addView(contentText, 0);
								contentText
										.addTextChangedListener(new TextWatcher() {
											@Override
											public void onTextChanged(
													CharSequence s, int start,
													int before, int count) {

											}

											@Override
											public void beforeTextChanged(
													CharSequence s, int start,
													int count, int after) {

												contentChanged = true;

											}

											@Override
											public void afterTextChanged(
													Editable s) {

											}
										});
							} else {
								EditText editText = (EditText) getLayoutInflater()
										.inflate(R.layout.edit, null);
								editText.requestFocus();
								editText.setTextColor(0xff000000);
								editText.setBackgroundColor(0xffffffff);
								contentLayout.addView(editText, number);
								editText.addTextChangedListener(textWatcher);

							}
							dialog.dismiss();
							break;
						case 1:
							// Below the image: if the next child is another image, a new editor is
							// inserted between them. If the next child is an editor, that editor
							// just gets focus. If the image is the last child, an editor is
							// appended after it.
							if (contentLayout.getChildCount() - 1 > number) {
								if (contentLayout
										.getChildAt(number + 1) instanceof ImageTagView) {
									EditText editText = (EditText) getLayoutInflater()
											.inflate(R.layout.edit, null);
									editText.requestFocus();
									editText.setTextColor(0xff000000);
									editText.setBackgroundColor(0xffffffff);
									contentLayout.addView(editText,
											number + 1);
									editText.addTextChangedListener(textWatcher);
								} else {
									((EditText) contentLayout
											.getChildAt(number + 1))
											.requestFocus();
								}

							} else {
								EditText editText = (EditText) getLayoutInflater()
										.inflate(R.layout.edit, null);
								editText.requestFocus();
								editText.setTextColor(0xff000000);
								editText.setBackgroundColor(0xffffffff);
								contentLayout.addView(editText, number + 1);
								editText.addTextChangedListener(textWatcher);
							}
							dialog.dismiss();
							break;
						case 2:// 编辑
							// If the image is followed by an empty editor, one more empty editor
							// is inserted at number + 1 before the picker opens.
							if (!(contentLayout.getChildCount() - 1 == number)) {
								if (contentLayout.getChildAt(number + 1) instanceof EditText) {
									if (String.valueOf(
											((EditText) contentLayout
													.getChildAt(number + 1))
													.getText()).length() == 0) {
										EditText replaceEdit = (EditText) getLayoutInflater()
												.inflate(R.layout.edit, null);
										replaceEdit.requestFocus();
										replaceEdit.setTextColor(0xff000000);
										replaceEdit
												.setBackgroundColor(0xffffffff);
										contentLayout.addView(replaceEdit,
												number + 1);
										replaceEdit
												.addTextChangedListener(textWatcher);
									}
								}
							}

							File imgfile = new File(path);
							Uri uri = null;
							// On API 19 and up, the raw file path is parsed as a Uri. Below 19,
							// Uri.fromFile builds a file URI from it.
							if (Build.VERSION.SDK_INT > 18) {
								uri = Uri.parse(path);
							}
							imageId = id;
							// Dropping ".sw" turns ".../123.sw" into "123". That matches the bare
							// uuid name that saveBitmap received when the image was first added,
							// so the replacement is written to the same file.
							imageName = imgfile.getName().replace(".sw", "");
							Intent intent = new Intent(
									Intent.ACTION_GET_CONTENT);
							if (Build.VERSION.SDK_INT < 19) {
								intent.setDataAndType(Uri.fromFile(imgfile),
										"image/*");
							} else {
								intent.setDataAndType(uri, "image/*");
							}
							Intent choosePic = Intent.createChooser(intent,
									"编辑");
							startActivityForResult(choosePic,
									REQUEST_ALBUM_REPLACE);
							break;
						case 3:// 移除
							// The view is removed at once; the resource row and file deletion are
							// queued until save. Leaving without saving keeps the row and the
							// file.
							RemovedImage removed = new RemovedImage(EditNoteActivity.this, number, id, path);
							removed.setIndex(number);
							removed.setResourceId(id);
							removed.setPath(path);
							pendingRemoveList.add(removed);

							contentLayout.removeViewAt(number);
							dialog.dismiss();
							contentChanged = true;
							break;
						}

					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. A cancelled camera or picker changes nothing.
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CAMERA: {
				// The photo is read from the fixed camera file, and rotateBitmap is called with
				// whatever degree the file reports.
				Bitmap initialbitmap = BitmapUtil.decodeSampledBitmap(
						Environment.getExternalStorageDirectory()
								+ "/image.jpg", 500, 500);
				int degree = BitmapUtil.readPictureDegree(Environment
						.getExternalStorageDirectory() + "/image.jpg");
				Bitmap bitmap;
				if (degree != 0) {

					bitmap = BitmapUtil.rotateBitmap(initialbitmap,
							initialbitmap.getWidth(), initialbitmap.getHeight(),
							degree);
				} else {
					bitmap = BitmapUtil.rotateBitmap(initialbitmap,
							initialbitmap.getWidth(), initialbitmap.getHeight(),
							degree);
				}

				// The decoded original is recycled only when rotation returned a different bitmap,
				// so the bitmap that is displayed and saved is never recycled.
				if (initialbitmap != null && !initialbitmap.isRecycled()
						&& (bitmap != initialbitmap))
					initialbitmap.recycle();

				// The uuid names the saved file. path is the full ".sw" path stored on the tag and
				// in the resource table, while numiuid is reused for the directory argument of
				// saveBitmap.
				Long imgUuid = UuidUtil.getUUID();

				String numiuid = String.valueOf(imgUuid);
				String path = Environment.getExternalStorageDirectory()
						+ "/caimishu/image/namecard/" + numiuid + ".sw";

				numiuid = Environment.getExternalStorageDirectory()
						+ "/caimishu/image/namecard/";
				BitmapUtil.saveBitmap(bitmap, numiuid, String.valueOf(imgUuid));

				final ImageTagView imageTag = new ImageTagView(
						EditNoteActivity.this);
				imageTag.setImageBitmap(bitmap);
				imageTag.setPath(path);

				// insertNote registers the path and returns the resource id. That id becomes the
				// image id that saveNote writes into the img marker.
				String imgid = String.valueOf(ResourceDBUtil
						.getCurrentInstance().insertNote(path));
				imageTag.setImageid(Long.parseLong(imgid));
				// The new image is appended to the end and followed by a fresh editor, so an added
				// image is never the last child. The hint is then cleared from child 0, which is
				// always an editor.
				contentLayout.addView(imageTag);
				EditText editText = (EditText) getLayoutInflater().inflate(
						R.layout.edit, null);
				editText.setTextColor(0xff000000);
				editText.requestFocus();
				editText.setBackgroundColor(0xffffffff);
				editText.addTextChangedListener(textWatcher);
				contentLayout.addView(editText);
				((EditText) contentLayout.getChildAt(0)).setHint("");

				imageTag.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						showImageOptions(EditNoteActivity.this,
								contentLayout.indexOfChild(imageTag), path,
								imgid);

					}
				});
				break;
			}
			case REQUEST_ALBUM: {

				Uri uri = null;
				// The pick is resolved to a file path through the MediaStore DATA column.
				ContentResolver resolver = EditNoteActivity.this
						.getContentResolver();
				String pathString = "";
				uri = data.getData();
				try {
					Cursor cursor = EditNoteActivity.this.managedQuery(uri,
							new String[] { MediaStore.Images.Media.DATA }, null, null, null);
					int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();

					pathString = cursor.getString(columnIndex);
				} catch (Exception e) {
					try {
						pathString = uri.toString().split("file://")[1];
					} catch (Exception e1) {
						e1.printStackTrace();
						break;
					}
				}
				try {
					int degree = BitmapUtil.readPictureDegree(pathString);
					// The album image is decoded with a 400 by 400 bound, compared with 500 by 500
					// for the camera.
					Bitmap orbitmap = BitmapUtil.decodeSampledBitmap(pathString, 400, 400);
					Bitmap rotatedBitmap;
					if (degree != 0) {

						rotatedBitmap = BitmapUtil.rotateBitmap(orbitmap, orbitmap.getWidth(),
								orbitmap.getHeight(), degree);
					} else {
						rotatedBitmap = BitmapUtil.rotateBitmap(orbitmap, orbitmap.getWidth(),
								orbitmap.getHeight(), degree);
					}

					if (orbitmap != null && !orbitmap.isRecycled()
							&& (rotatedBitmap != orbitmap))
						orbitmap.recycle();

					if (orbitmap != null) {
						Long uuid = UuidUtil.getUUID();
						String strorbitmap = String.valueOf(uuid);
						// The naming and storage match the camera case: the file is saved as the
						// uuid in the namecard directory, and the tag and resource row hold the
						// ".sw" path.
						String spath = Environment.getExternalStorageDirectory()
								+ "/caimishu/image/namecard/" + uuid + ".sw";

						strorbitmap = Environment.getExternalStorageDirectory()
								+ "/caimishu/image/namecard/";

						BitmapUtil.saveBitmap(rotatedBitmap, strorbitmap,
								String.valueOf(uuid));

						final String finalSpath = spath;// path 路径

						final ImageTagView imageTag = new ImageTagView(
								EditNoteActivity.this);

						imageTag.setImageBitmap(rotatedBitmap);

						imageTag.setPath(finalSpath);

						String imgid = String.valueOf(ResourceDBUtil
								.getCurrentInstance().insertNote(finalSpath));
						imageTag.setImageid(Long.parseLong(imgid));

						final String finalImgid = imgid;

						// setOnClickListener keeps only the last listener set. The one set after
						// addView replaces this one, so clicks open showImageOptions.
						imageTag.setOnClickListener(new ImageEditClickListener(
								this, finalSpath, finalImgid));

						contentLayout.addView(imageTag);

						imageTag.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								showImageOptions(EditNoteActivity.this,
										contentLayout.indexOfChild(imageTag),
										finalSpath, finalImgid);

							}
						});
						EditText editText = (EditText) getLayoutInflater()
								.inflate(R.layout.edit, null);
						editText.requestFocus();
						editText.setTextColor(0xff000000);
						editText.setBackgroundColor(0xffffffff);
						editText.addTextChangedListener(textWatcher);
						contentLayout.addView(editText);
						((EditText) contentLayout.getChildAt(0)).setHint("");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case REQUEST_ALBUM_REPLACE: {
				// imageId and imageName were set by the 编辑 option before the picker opened. The
				// new picture overwrites that image's file and is shown in every tag whose id
				// equals imageId.
				ContentResolver resolver = EditNoteActivity.this
						.getContentResolver();
				Uri pickedUri = data.getData();
				if (pickedUri != null) {
					try {
						// The replacement is loaded at full size with no sampling, and it
						// overwrites imageName in the namecard directory. The resource row and id
						// stay the same.
						Bitmap pickedBitmap = MediaStore.Images.Media.getBitmap(
								resolver, pickedUri);
						BitmapUtil.saveBitmap(
								pickedBitmap,
								Environment.getExternalStorageDirectory()
										+ "/caimishu/image/namecard/",
								imageName);

						for (int i = 0; i < contentLayout.getChildCount(); i++) {
							// Every ImageView child is cast to ImageTagView. The picture is
							// swapped in each child whose id string equals imageId.
							if (contentLayout.getChildAt(i) instanceof ImageView) {
								ImageTagView chidTag = (ImageTagView) contentLayout
										.getChildAt(i);
								if (String.valueOf(chidTag.getImageid()).equals(
										imageId)) {
									chidTag.setImageBitmap(pickedBitmap);
									chidTag.invalidate();
								}
							}
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
				break;
			}
			default:
				break;
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title window feature must be requested before setContentView, and the layout must
		// exist before any findViewById call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editnote);

		Intent intent = this.getIntent();
		contentLayout = (LinearLayout) findViewById(R.id.linearcontentall);
		// A missing extra leaves noteData null, which initViews and saveNote treat as a brand-new
		// note.
		noteData = ((NoteDraft) intent.getSerializableExtra(ITEM_OBJECT_KEY));
		typeIcon = (ImageView) findViewById(R.id.imageView3);

		initViews();

		pendingRemoveList = new ArrayList<RemovedImage>();
	}
	// 保存笔记的方法
	final void saveNote() {
		// Walks the children in order. Editor text is appended as it is, and each image becomes
		// "<img src=getStr(ID)/>" whatever its id. For example, an editor "Hi", an image with id
		// 42 and an empty editor give "Hi<img src=getStr(42)/>".
		EditText titleText = (EditText) findViewById(R.id.editText1);

		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			if (contentLayout.getChildAt(i) instanceof EditText) {
				EditText editText = (EditText) contentLayout.getChildAt(i);
				contentBuffer.append(editText.getText().toString());
			} else {
				ImageTagView imageTag = (ImageTagView) contentLayout
						.getChildAt(i);
				if (imageTag.getImageid() != 0) {

					contentBuffer.append("<img"
							+ " src=" + "getStr(" + imageTag.getImageid() + ")"
							+ "/>");
				} else {
					contentBuffer.append("<img"
							+ " src=" + "getStr(" + imageTag.getImageid() + ")"
							+ "/>");
				}
			}
		}
		// An empty body stops the save before anything is written, and the activity stays open. A
		// body that holds only an image is not empty, because of its marker.
		if (contentBuffer.toString().equals("")) {
			Toast.makeText(getApplicationContext(), "请必须填写笔记内容",
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			// Images removed with 移除 are already out of the layout. The queue runs only for a note
			// that is saved: each entry deletes the resource row and the image file.
			for (int i = 0; i < pendingRemoveList.size(); i++) {
				ResourceDBUtil.getCurrentInstance().deleteById(
						Long.valueOf(pendingRemoveList.get(i).getResourceId()));
				File file = new File(pendingRemoveList.get(i).getPath());
				file.delete();
			}
			pendingRemoveList.clear();
			// The save time, formatted down to the second, becomes the note's last-modified value
			// in all three branches.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String data = dateFormat.format(new Date());

			// There are three branches. A draft wrapping an existing note is updated and returned
			// with result code 30. A draft that only has a tag is inserted as a new note from its
			// own fields. Anything else, including a null draft, becomes a fresh NoteDraft and is
			// inserted.
			if (noteData != null && noteData.getNote() != null) {
				// The title rule is the same as in initViews but works on the serialized body. For
				// example, "Hi<img src=getStr(42)/>" cuts to "Hi<img src" and then to "Hi".
				if (titleText.getText().toString().equals("")) {
					// 判断是否有图片
					if (contentBuffer.toString().length() <= 10)
						noteData.setTitle(contentBuffer.toString());
					else {
						String subStr = contentBuffer.toString()
								.substring(0, 10);

						if (subStr.contains("<")) {
							subStr = subStr.split("<")[0];
						}
						String menuItemString = subStr.equals("") ? "图片笔记" : subStr;
						noteData.setTitle(menuItemString);
					}
				} else {
					noteData.setTitle(titleText.getText().toString());
				}

				noteData.setLastModified(data);
				// A contact selected in this session overrides both the tag and the contact id.
				// Without one, the existing values are kept.
				if (Util.TagContact != null
						&& Util.TagContact.getName() != null) {
					noteData.setTag(Util.TagContact.getName());
				} else {
					noteData.setTag(noteData.getTag());
				}
				noteData.setContent(contentBuffer.toString());
				if (Util.TagContact != null && Util.TagContact.getId() != null) {
					noteData.setContactId(Util.TagContact.getId());
				}
				// A non-empty call status means a record is shown. A newly selected record is then
				// copied into the draft, and otherwise the draft's record is kept. Empty status
				// text unlinks the record. onResume empties that text when only a contact is
				// selected.
				if (!callStatusText.getText().toString().equals("")) {
					if (Util.TagCommunicateRecordDataFBO != null
							&& Util.TagCommunicateRecordDataFBO
									.getCommunicateRecord().getId() != null) {
						noteData.setRecordId(Util.TagCommunicateRecordDataFBO
								.getCommunicateRecord().getId());

						CommunicateRecord communicateRecord = new CommunicateRecord();
						communicateRecord
								.setContact_id(Util.TagCommunicateRecordDataFBO
										.getCommunicateRecord().getId());
						communicateRecord
								.setContact_name(Util.TagCommunicateRecordDataFBO
										.getContact_name());
						communicateRecord
								.setType(Util.TagCommunicateRecordDataFBO
										.getCommunicateRecord().getType());
						communicateRecord
								.setStart_time(Util.TagCommunicateRecordDataFBO
										.getCommunicateRecord()
										.getStart_time());
						noteData.setRecord(communicateRecord);
					}
				} else {
					noteData.setRecordId(null);
					noteData.setRecord(null);
				}
				NoteDbUtil.getCurrentInstance().updateNote(
						noteData.getNote());

				Intent intentobj = getIntent();
				intentobj.putExtra(ITEM_OBJECT_KEY, noteData);
				// Shared flag written before the result is set, for other screens to read.
				Util.TAGISSAVE = "NOTESAVE";
				setResult(30, intentobj);
			} else if (noteData != null && noteData.getTag() != null) {
				if (titleText.getText().toString().equals("")) {
					// 判断是否有图片
					if (contentBuffer.toString().length() <= 10)
						noteData.setTitle(contentBuffer.toString());
					else {
						String subStr = contentBuffer.toString()
								.substring(0, 10);

						if (subStr.contains("<")) {
							subStr = subStr.split("<")[0];
						}
						String menuItemString = subStr.equals("") ? "图片笔记" : subStr;
						noteData.setTitle(menuItemString);
					}
				} else {
					noteData.setTitle(titleText.getText().toString());
				}

				noteData.setLastModified(data);

				noteData.setContent(contentBuffer.toString());
				if (Util.TagContact != null && Util.TagContact.getId() != null) {
					noteData.setContactId(Util.TagContact.getId());
				} else {
					noteData.setContactId(noteData.getContactId());
				}

				if (Util.TagCommunicateRecordDataFBO != null
						&& Util.TagCommunicateRecordDataFBO
								.getCommunicateRecord().getId() != null) {
					// A record selected in this session sets the record id. Otherwise the draft's
					// own record id is kept.
					noteData.setRecordId(Util.TagCommunicateRecordDataFBO
							.getCommunicateRecord().getId());
				} else {
					noteData.setRecordId(noteData.getRecordId());
				}
				Util.TAGISSAVE = "NOTESAVE";

				NoteDbUtil.getCurrentInstance().insertNote(noteData);
			} else {
				// A draft handed over with a call record (ChooseOpenNoteActivity) keeps its record.
				CommunicateRecord draftRecord = noteData != null ? noteData.getRecord() : null;
				// draftRecord has to be read before this line, because the assignment replaces the
				// draft.
				noteData = new NoteDraft();

				if (titleText.getText().toString().equals("")) {
					// 判断是否有图片
					if (contentBuffer.toString().length() <= 10)
						noteData.setTitle(contentBuffer.toString());
					else {
						String subStr = contentBuffer.toString()
								.substring(0, 10);

						if (subStr.contains("<")) {
							subStr = subStr.split("<")[0];
						}
						String menuItemString = subStr.equals("") ? "图片笔记" : subStr;
						noteData.setTitle(menuItemString);
					}
				} else {
					noteData.setTitle(titleText.getText().toString());
				}

				noteData.setLastModified(data);
				noteData.setContent(contentBuffer.toString());
				if (Util.TagContact != null && Util.TagContact.getId() != null) {
					noteData.setContactId(Util.TagContact.getId());
				}

				if (Util.TagCommunicateRecordDataFBO != null
						&& Util.TagCommunicateRecordDataFBO
								.getCommunicateRecord().getId() != null) {
					noteData.setRecordId(Util.TagCommunicateRecordDataFBO
							.getCommunicateRecord().getId());
				} else if (draftRecord != null) {
					noteData.setRecordId(draftRecord.getId());
				}

				NoteDbUtil.getCurrentInstance().insertNote(noteData);
			}

			// Reached only after a write to NoteDbUtil, so an empty note never closes the editor
			// here.
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the session's contact and record selections so that the next editor starts
		// without them.
		Util.TagCommunicateRecordDataFBO = null;
		Util.TagContact = null;

		Util.BACKTAG = "";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back with unsaved edits shows a save prompt. As in every delealert prompt, addnewcancle
		// (确定) saves, which finishes unless the content is empty, and addnewok (取消) discards and
		// finishes. Without edits the activity just finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Edits made by typing or by removing an image lead to the save prompt.
			if (contentChanged) {
				View alertView = getLayoutInflater().inflate(
						R.layout.delealert, null);
				final Dialog alertDialog = new Dialog(
						EditNoteActivity.this,
						R.style.FullScreenDialog);
				alertDialog.addContentView(alertView, new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				alertDialog.show();
				TextView textView = (TextView) alertView
						.findViewById(R.id.textView2content);
				textView.setText("是否保存当前的内容？");

				ImageView cancle = (ImageView) alertView
						.findViewById(R.id.addnewok);
				ImageView ok = (ImageView) alertView
						.findViewById(R.id.addnewcancle);
				cancle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						alertDialog.dismiss();
						finish();
					}
				});

				ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						alertDialog.dismiss();
						saveNote();
					}
				});
			} else {
				finish();
			}

		}
		// Returns false for every key, Back included, after the handling above.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Util.TagContact != null) {
			contactText.setText(Util.TagContact.getName());

			Util.BACKTAG = "";
		}
		if (Util.TagCommunicateRecordDataFBO != null) {
			// A record that is already linked to a note is rejected, and its selection is dropped.
			// Otherwise its label, icon and start time are shown.
			if (!CommunicateRecordDBUtil.getInstance().hasNote(
					Util.TagCommunicateRecordDataFBO.getCommunicateRecord()
							.getId())) {

				if (Util.TagCommunicateRecordDataFBO.getCommunicateRecord()
						.getType() == 1) {
					callStatusText.setText(Util.TagCommunicateRecordDataFBO
							.getContact_name() + " 呼入");
					typeIcon.setImageResource(R.drawable.huru);
				} else if (Util.TagCommunicateRecordDataFBO
						.getCommunicateRecord().getType() == 2) {
					callStatusText.setText(Util.TagCommunicateRecordDataFBO
							.getContact_name() + " 呼出");
					typeIcon.setImageResource(R.drawable.huchu);
				} else if (Util.TagCommunicateRecordDataFBO
						.getCommunicateRecord().getType() == 3) {
					callStatusText.setText(Util.TagCommunicateRecordDataFBO
							.getContact_name() + " 未接通");
					typeIcon.setImageResource(R.drawable.weijietong);
				} else if (Util.TagCommunicateRecordDataFBO
						.getCommunicateRecord().getType() == 4) {
					callStatusText.setText(Util.TagCommunicateRecordDataFBO
							.getContact_name() + " 短信");
					typeIcon.setImageResource(R.drawable.duanxinfachu);
				} else {
					callStatusText.setText(Util.TagCommunicateRecordDataFBO
							.getContact_name() + " 短信");
					typeIcon.setImageResource(R.drawable.duanxinjieshou);
				}
				timeText.setText(Util.TagCommunicateRecordDataFBO
						.getCommunicateRecord().getStart_time());
			} else {
				Toast.makeText(getApplicationContext(), "此沟通记录已经被笔记关联，请关联其他沟通记录",
						Toast.LENGTH_SHORT).show();
				Util.TagCommunicateRecordDataFBO = null;
			}

			Util.BACKTAG = "";

		} else {
			// BACKTAG was just emptied above whenever a contact is set, so this runs whenever a
			// contact is selected and no record is. It empties the record labels and shows the
			// default icon. A later saveNote then unlinks the record of an existing note.
			if (Util.BACKTAG.equals("")) {
				if (Util.TagContact != null) {
					callStatusText.setText("");
					timeText.setText("");
					typeIcon.setImageResource(R.drawable.bijibianjieyegoutongjilu);
				}
			}
		}
		// Reset only on the first resume after initViews. Text set while loading, such as the
		// derived title, fires textWatcher, and this clears it so it does not count as an unsaved
		// edit.
		if (firstResume)
			contentChanged = false;
		firstResume = false;
	}
}
