package com.baidu.caimishu.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.ui.model.NoteDraft;

import java.util.List;
import java.util.Map;

/**
 * Shows one note passed as "notedto": title, customer, time and the content with its images. 编辑
 * opens EditNoteActivity, which answers with result code 30 and the saved draft.
 */
public class NoteDetailActivity extends BaseActivity {

	NoteDraft noteDto;

	TextView titleView;
	TextView contactView;
	TextView timeView;
	LinearLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notedetail);
		noteDto = (NoteDraft) getIntent().getSerializableExtra("notedto");

		titleView = (TextView) findViewById(R.id.note_title);
		contactView = (TextView) findViewById(R.id.textView3);
		timeView = (TextView) findViewById(R.id.note_time);
		contentLayout = (LinearLayout) findViewById(R.id.linearcontentallnotedetil);

		Button backButton = (Button) findViewById(R.id.button1);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button editButton = (Button) findViewById(R.id.button2);
		editButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (noteDto == null) {
					return;
				}
				Intent intent = new Intent(NoteDetailActivity.this, EditNoteActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("notedto", noteDto);
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.in_from_right, R.anim.keep);
			}
		});

		bindNote();
	}

	/**
	 * Fills the views from noteDto; runs on create and after an edit returns.
	 */
	private void bindNote() {
		if (noteDto == null) {
			return;
		}
		String content = noteDto.getContent();
		// The same title rule as the lists: a blank title becomes the first 10 characters of the
		// content, cut at the first '<', or 图片笔记 when nothing is left.
		String title = noteDto.getTitle();
		if ((title == null || title.equals("")) && content != null) {
			title = content.length() <= 10 ? content : content.substring(0, 10);
			if (content.length() > 10 && title.contains("<")) {
				title = title.substring(0, title.indexOf('<'));
			}
			if (title.equals("")) {
				title = "图片笔记";
			}
		}
		titleView.setText(title);
		contactView.setText(noteDto.getTag());
		timeView.setText(noteDto.getLastModified());

		contentLayout.removeAllViews();
		if (content == null || content.equals("")) {
			return;
		}
		// Text parts (type "0") become text views; the others are images read from their local
		// path. A missing file is skipped.
		List<Map<String, String>> parts = NoteDbUtil.getCurrentInstance().parseContent(content);
		for (int i = 0; i < parts.size(); i++) {
			if (String.valueOf(parts.get(i).get("type")).equals("0")) {
				TextView textView = new TextView(this);
				textView.setText(String.valueOf(parts.get(i).get("data")));
				textView.setTextColor(0xff000000);
				textView.setTextSize(16);
				contentLayout.addView(textView);
			} else {
				Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(parts.get(i).get("data")));
				if (bitmap == null) {
					continue;
				}
				ImageView imageView = new ImageView(this);
				imageView.setAdjustViewBounds(true);
				imageView.setImageBitmap(bitmap);
				imageView.setPadding(0, 10, 0, 10);
				contentLayout.addView(imageView);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 30 from request 0 carries a saved note.
		if (requestCode == 0 && resultCode == 30 && data != null) {
			NoteDraft saved = (NoteDraft) data.getSerializableExtra("notedto");
			if (saved != null) {
				noteDto = saved;
				bindNote();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
