/*
 * Backs the call and SMS record list of AllCallListFragment. The constructor copies the given
 * records into allRecords and displayedRecords. getView binds each displayed row, and getFilter
 * narrows displayedRecords by contact name or name sort key through filterRecords, always starting
 * again from allRecords. Row buttons call showPopupMenu, which builds a new popup and stores it in
 * fragment.popupWindow, and only then show it, so that order must hold. Static fields in Util are
 * shared with other screens: a non-empty Util.BACKTAG puts the list in pick mode, and
 * Util.TagCommunicateRecordDataFBO hands a chosen record to the screen that reads it.
 */
package com.baidu.caimishu.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.CommunicateRecordDataFBO;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.ui.model.NoteDraft;
import com.baidu.caimishu.ui.model.TaskBundle;
import com.baidu.caimishu.util.Util;

import org.firebug.util.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description 通讯记录条目适配器
 */
class CallRecordAdapter extends BaseAdapter implements Filterable {

	/**
	 * Rows currently shown, indexed by list position. publishResults replaces this whole
	 * reference, so getView and the click handlers read it at use time instead of keeping a copy.
	 */
	public List<CommunicateRecordDataFBO> displayedRecords;
	/**
	 * Unfiltered records that every filter pass starts from; only the constructor fills it.
	 */
	List<CommunicateRecordDataFBO> allRecords;
	private MediaPlayer mediaPlayer = null;
	LayoutInflater inflater;
	private Context context;
	/**
	 * Owning fragment, used to start activities, to hold the shared popupWindow and to hide its
	 * hiddenOnBackView in pick mode.
	 */
	final AllCallListFragment fragment;

	/**
	 * Any exception while copying the records is printed and swallowed, so construction itself
	 * never throws.
	 */
	public CallRecordAdapter(AllCallListFragment fragment, Context context_, List<CommunicateRecordDataFBO> filterRecords) {
		this.fragment = fragment;
		try {
			this.context = context_;

			// allRecords keeps the caller's records except SMS records with empty content, which
			// the list does not show. displayedRecords is a separate list, so filtering leaves
			// allRecords untouched.
			allRecords = new ArrayList<CommunicateRecordDataFBO>();
			for (CommunicateRecordDataFBO record : filterRecords) {
				Integer type = record.getCommunicateRecord().getType();
				String content = record.getCommunicateRecord().getContent();
				// Types 4 and 5 are the SMS types in getView. For example, a type 4 record with
				// content "" is skipped, while a type 1 record with empty content, or a record
				// with a null type, is kept.
				if (type != null && (type == 4 || type == 5) && (content == null || content.equals(""))) {
					continue;
				}
				allRecords.add(record);
			}
			displayedRecords = new ArrayList<CommunicateRecordDataFBO>();
			displayedRecords.addAll(allRecords);
			inflater = LayoutInflater.from(context);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Opens the SMS composer addressed to phoneNumber through an ACTION_SENDTO intent with an
     * smsto: URI and an empty sms_body, started from the fragment.
     */
    final void sendSms(String phoneNumber) {

        Uri smsToUri = Uri.parse("smsto:" + phoneNumber);

        // 创建发送短信的Intent  
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);

        // 短信内容为空  
        String smsBody = "";

        // 添加短信内容到intent中  
        intent.putExtra("sms_body", smsBody);

        // 启动发送短信的Activity  
        fragment.startActivity(intent);

    }

	/**
	 * The kk pattern gives hours 1 to 24, so a time just after midnight shows its hour as 24, not
	 * 00. A new formatter is made on each call.
	 */
	public String currentTimestamp() {
		Date now = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
		String tmMs = format.format(now);
		return tmMs;
	}
	
	/**
	 * Matches the trimmed query, ignoring case, as a substring of the contact name or the name
	 * sort key, in the order of allRecords. Example: " LI " becomes "li" and matches the name
	 * "Lily". A null or blank query returns every record. Each call returns a new list, so the
	 * caller may keep it.
	 */
	public List<CommunicateRecordDataFBO> filterRecords(String str) {

        List<CommunicateRecordDataFBO> resultList = new ArrayList<CommunicateRecordDataFBO>();
        if (str == null || str.trim().equals("")) {
            resultList.addAll(allRecords);
        } else {
            String lowerFilterChars = str.trim().toLowerCase();
            for (int i = 0; i < allRecords.size(); i++) {
                if (
                        (allRecords.get(i).getContact_name()!= null && allRecords.get(i).getContact_name().toLowerCase().contains(lowerFilterChars)) ||
                                (allRecords.get(i).getName_sortkey() != null && allRecords.get(i).getName_sortkey().toLowerCase().contains(lowerFilterChars))
                        ) {
                    resultList.add(allRecords.get(i));
                }
            }
        }
        return resultList;
	}

	/**
	 * Builds the four-action popup for one record but does not show it; the caller shows it
	 * afterwards. The popup is stored in fragment.popupWindow, replacing any earlier one. Each
	 * action first dismisses fragment.popupWindow, read at click time, and then starts its screen
	 * or call.
	 */
	public void showPopupMenu(final CommunicateRecordDataFBO data_) {
		LayoutInflater layoutInflater = fragment.getActivity().getLayoutInflater();
		View expandedView = layoutInflater.inflate(R.layout.commpopitem, null, false);

		ImageView writeView = (ImageView) expandedView.findViewById(R.id.imageView1);
		writeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fragment.popupWindow.dismiss();
				NoteDraft noteItem = new NoteDraft();
				// The note is for the record's contact, and the editor links it to this record
				// through Util.TagCommunicateRecordDataFBO.
				noteItem.setContactId(data_.getCommunicateRecord().getContact_id());
				Util.TagCommunicateRecordDataFBO = data_;
				noteItem.setTag("通话后跟进");
				
				// EditNoteActivity gets the draft, with its preset tag, under ITEM_OBJECT_KEY and
				// the list origin under ITEM_FROM_KEY.
				Intent intent = new Intent(context, EditNoteActivity.class);
				intent.putExtra(EditNoteActivity.ITEM_OBJECT_KEY, noteItem);
				intent.putExtra(EditNoteActivity.ITEM_FROM_KEY, EditNoteActivity.ITEM_FROM_LIST_KEY);
				context.startActivity(intent);
			}
		});
		
		ImageView callView = (ImageView) expandedView.findViewById(R.id.imageView2);
		callView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				fragment.popupWindow.dismiss();
				String phoneNumber;
				// The record's phone number; the save and SMS actions use the same rule.
				if (data_.getCommunicateRecord().getPhone_number() != null && !data_.getCommunicateRecord().getPhone_number().equals("")) {
					phoneNumber = data_.getCommunicateRecord().getPhone_number();
				} else {
					phoneNumber = data_.getCommunicateRecord().getPhone_number();
				}
				// Placing the call is handed to MenuUtil with the record's phone number.
				MenuUtil menuUtil = new MenuUtil(context);
				menuUtil.placeCall(phoneNumber);
			}
		});
		
		ImageView saveView = (ImageView) expandedView.findViewById(R.id.imageView3);
		saveView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fragment.popupWindow.dismiss();
				// A non-empty contact name means the record already has a customer, so a toast
				// naming that customer is shown instead of the add form.
				if (data_.getContact_name() != null && !data_.getContact_name().equals("")) {
					Toast.makeText(context, String.format("客户%s已存在", data_.getContact_name()), Toast.LENGTH_SHORT).show();
				} else {
					Intent intentAdd = new Intent();
					intentAdd.setClass(context, EditBaseInfoActivity.class);
					String phoneNumber;
					if (data_.getCommunicateRecord().getPhone_number() != null && !data_.getCommunicateRecord().getPhone_number().equals("")) {
						phoneNumber = data_.getCommunicateRecord().getPhone_number();
					} else {
						phoneNumber = data_.getCommunicateRecord().getPhone_number();
					}
					
					// The add form receives the record's phone number under ADD_PHONE_NUMBER_KEY.
					intentAdd.putExtra(EditBaseInfoActivity.ADD_PHONE_NUMBER_KEY, phoneNumber);
					context.startActivity(intentAdd);
				}
				
			}
		});
		
		ImageView messageView = (ImageView) expandedView.findViewById(R.id.imageView4);
		messageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fragment.popupWindow.dismiss();
				String phoneNumber;
				if (data_.getCommunicateRecord().getPhone_number() != null && !data_.getCommunicateRecord().getPhone_number().equals("")) {
					phoneNumber = data_.getCommunicateRecord().getPhone_number();
				} else {
					phoneNumber = data_.getCommunicateRecord().getPhone_number();
				}
				sendSms(phoneNumber);
				
			}
		});
		// The popup sizes to its content. setFocusable(true) lets it take focus and key events
		// while it is shown.
		fragment.popupWindow = new PopupWindow(expandedView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		fragment.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		fragment.popupWindow.setAnimationStyle(R.style.AnimationFadeCommon);
		fragment.popupWindow.setFocusable(true);
	}

	@Override
	public int getCount() {
		// Counts displayedRecords, so after filtering the list length is the number of filtered
		// rows.
		return displayedRecords.size();
	}

	@Override
	public Object getItem(int position) {
		return displayedRecords.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when filtering changes which rows are shown.
		return position;
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
        // On first use, commitem is inflated and its child views are cached in an ItemViewHolder
        // stored as the view's tag. A recycled view gets its holder back from that tag.
        if (convertView == null) {
            holder = new ItemViewHolder(this);
            convertView = inflater.inflate(R.layout.commitem, null);

            holder.avatarView = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.relativecall);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageView2);
            holder.nameView = (TextView) convertView.findViewById(R.id.textView1);
            holder.startTimeView = (TextView) convertView.findViewById(R.id.textView2);
            holder.callInfoView = (TextView) convertView.findViewById(R.id.textView3);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.imageView3);
            holder.smsContentView = (TextView) convertView.findViewById(R.id.textView4);
            holder.noteTitleView = (TextView) convertView.findViewById(R.id.textView5);
            holder.taskTextView = (TextView) convertView.findViewById(R.id.textView6);
            
            holder.noteLayout = (LinearLayout) convertView.findViewById(R.id.linear_note);
            holder.taskLayout = (LinearLayout) convertView.findViewById(R.id.linear_task);
            holder.dateHeaderLayout = (LinearLayout) convertView.findViewById(R.id.linearhead);
            holder.dateHeaderView = (TextView) convertView.findViewById(R.id.textView7);
            holder.smsLayout = (LinearLayout) convertView.findViewById(R.id.linearsms);
            
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

		holder.smsContentView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				sendSms(displayedRecords.get(position).getCommunicateRecord().getPhone_number());
			}
		});

        // The start time is expected as a date and a time joined by one space. The date part goes
        // to the header, and the time part, for example "14:30:00", is shown as it is. A missing
        // space or a non-numeric hour throws, and the exception is caught below, so the rest of
        // this block is skipped for that row.
        try {
            // 设置日期和名字
            holder.dateHeaderView.setText(displayedRecords.get(position).getCommunicateRecord()
                    .getStart_time().split(" ")[0]);
            holder.nameView.setText(displayedRecords.get(position).getContact_name());
            if (displayedRecords.get(position).getCommunicateRecord().getStart_time() != null) {
            	int hh = Integer.parseInt(displayedRecords.get(position).getCommunicateRecord().getStart_time().split(" ")[1].split(":")[0]);
					if (hh > 12) {
						holder.startTimeView.setText(displayedRecords.get(position).getCommunicateRecord().getStart_time().split(" ")[1]);
					} else {
						holder.startTimeView.setText(displayedRecords.get(position).getCommunicateRecord().getStart_time().split(" ")[1]);
					}

            }
        } catch (Exception e) {
        	e.printStackTrace();
		}

        // 同一天的记录只显示一个日期头
        if (position > 0 ) {
        	// The date header shows only when this row's date differs from the previous displayed
        	// row. Two rows on the same day show one header, and a row without a start time shows
        	// its own. Filtering changes which rows are neighbours.
        	if (displayedRecords.get(position).getCommunicateRecord().getStart_time() != null
        			&& displayedRecords.get(position - 1).getCommunicateRecord().getStart_time() != null
        			&& displayedRecords.get(position).getCommunicateRecord().getStart_time().split(" ")[0]
        			.equals(displayedRecords.get(position -1).getCommunicateRecord().getStart_time().split(" ")[0])) {
            	holder.dateHeaderLayout.setVisibility(View.GONE);
        		
        	} else {
            	holder.dateHeaderLayout.setVisibility(View.VISIBLE);
        	}
               		

        } else {
        	holder.dateHeaderLayout.setVisibility(View.VISIBLE);
        }
		
		try {
			 // 根据记录类型设置图标和说明
			if (displayedRecords.get(position).getCommunicateRecord().getType() == 1) {
				holder.smsLayout.setVisibility(View.GONE);
				holder.iconView.setImageResource(R.drawable.hurugtjl);
				if (displayedRecords.get(position).getCommunicateRecord().getGaps_time() != null) {
					// The duration is whole seconds held in a string. At 60 or more it is shown as
					// whole minutes by integer division: "125" gives 125 / 60 = 2 and the text
					// 呼入2分钟. Below 60, "45" gives 呼入45秒.
					if (Integer.parseInt(displayedRecords.get(position).getCommunicateRecord().getGaps_time()) >= 60) {
						int fen = Integer.parseInt(displayedRecords.get(position).getCommunicateRecord().getGaps_time()) / 60;
						holder.callInfoView.setText("呼入" + fen + "分钟");
					} else {
						if (Integer.parseInt(displayedRecords.get(position).getCommunicateRecord().getGaps_time()) >= 3600) {
							
							int hh = (Integer.parseInt(displayedRecords.get(position).getCommunicateRecord().getGaps_time()) % 60) * 60;
							int fen = Integer.parseInt(displayedRecords.get(position).getCommunicateRecord().getGaps_time()) / 60;
							holder.callInfoView.setText("呼入" + hh + "小时" + fen + "分钟");
						} else {
							holder.callInfoView.setText("呼入" + displayedRecords.get(position).getCommunicateRecord().getGaps_time() + "秒");
						}
					}
					
				} else {
					holder.callInfoView.setText("呼入");
				}
				
			} else if (displayedRecords.get(position).getCommunicateRecord().getType() == 2) {
				holder.iconView.setImageResource(R.drawable.huchugtjl); 
				holder.smsLayout.setVisibility(View.GONE);
				// Same duration rule as type 1, with the 呼出 label.
				if (displayedRecords.get(position).getCommunicateRecord().getGaps_time() != null) {
					if (Integer.parseInt(displayedRecords.get(position).getCommunicateRecord().getGaps_time()) >= 60) {
						int fen = Integer.parseInt(displayedRecords.get(position).getCommunicateRecord().getGaps_time()) / 60;
						holder.callInfoView.setText("呼出" + fen + "分钟");
					} else {
		
						if (Integer.parseInt(displayedRecords.get(position).getCommunicateRecord().getGaps_time()) >= 3600) {
							
							int hh = (Integer.parseInt(displayedRecords.get(position).getCommunicateRecord().getGaps_time()) % 60) * 60;
							int fen = Integer.parseInt(displayedRecords.get(position).getCommunicateRecord().getGaps_time()) / 60;
							holder.callInfoView.setText("呼出" + hh + "小时" + fen + "分钟");
						} else {
							holder.callInfoView.setText("呼出" + displayedRecords.get(position).getCommunicateRecord().getGaps_time() + "秒");
						}
					}
					
				} else {
					holder.callInfoView.setText("呼出");
				}
			} else if (displayedRecords.get(position).getCommunicateRecord().getType() == 3) {
			    // No duration is shown for this type.
			    holder.iconView.setImageResource(R.drawable.weijietonggtjl);
			    holder.smsLayout.setVisibility(View.GONE);
				holder.callInfoView.setText("未接通");			
			} else if (displayedRecords.get(position).getCommunicateRecord().getType() == 4 || displayedRecords.get(position).getCommunicateRecord().getType() == 5) {
	               if (displayedRecords.get(position).getCommunicateRecord().getContent() != null
	                        && !displayedRecords.get(position).getCommunicateRecord().getContent().equals("")) {
	            	// Only SMS rows with content show the SMS area. Tapping the text, through the
	            	// listener set above, starts a new SMS to this row's number.
	            	holder.smsLayout.setVisibility(View.VISIBLE);
	            	holder.smsContentView.setText(displayedRecords.get(position).getCommunicateRecord().getContent());
	            	holder.callInfoView.setText("短信消息");

					// Type 4 and type 5 differ only in their icon.
					if (displayedRecords.get(position).getCommunicateRecord().getType() == 4) {
						holder.iconView.setImageResource(R.drawable.faduanxin);
					} else {
						holder.iconView.setImageResource(R.drawable.laiduanxin);
					}
						
	                } else {
	                	// SMS records with empty content are left out in the constructor.
	                	holder.smsLayout.setVisibility(View.GONE);
	                }
			} else {
				holder.smsLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

        // 设置头像
        if (displayedRecords.get(position).getHead_image_uri() != null) {
        	String imageUri = displayedRecords.get(position).getHead_image_uri(); 
        	Bitmap bitmap = null;
        	
            if (imageUri != null && !imageUri.equals("")) {
            	
	            try {
	            	Bitmap avatar = BitmapFactory.decodeFile(imageUri);
	            	bitmap = ImageUtil.toCircle(avatar);
	            } catch (Exception e) {
	            }
            }
            
            holder.avatarView.setImageBitmap(bitmap);

		} else {
			holder.avatarView.setImageResource(R.drawable.touxianggtjl);
		}

		// In pick mode the row's secondary actions are disabled and the fragment's
		// hiddenOnBackView is hidden, leaving the row click to return the record.
		if (!Util.BACKTAG.equals("")) {
			holder.moreButton.setEnabled(false);
			holder.noteTitleView.setEnabled(false);
			holder.taskTextView.setEnabled(false);
			holder.smsContentView.setEnabled(false);
			fragment.hiddenOnBackView.setVisibility(View.INVISIBLE);
		}
        // On narrow screens (Util.WIDTH of 500 or less) the name and call info views get fixed
        // widths of 100 and 90 pixels.
        if (Util.WIDTH <= 500) {
            holder.nameView.getLayoutParams().width = 100;
            holder.callInfoView.getLayoutParams().width = 90;
        }

		// showPopupMenu must run first, because it creates the popupWindow that is then shown
		// below the button.
		holder.moreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPopupMenu(displayedRecords.get(position));
				fragment.popupWindow.showAsDropDown(v);
			}
		});

		holder.rootLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent;
				CommunicateRecordDataFBO currentItem = displayedRecords.get(position);
				// In pick mode the tapped record goes back to the editor that opened the list.
				if (!Util.BACKTAG.equals("")) {
					Util.TagCommunicateRecordDataFBO = currentItem;
					fragment.getActivity().finish();
					return;
				}
				// Looks up the contact by the record's contact id. When none exists, a placeholder
				// uses the phone number as both phone and name, with id -1, and the check below
				// sends it to the add form.
				Contact contact = ContactDbUtil.getCurrentInstance().findById(currentItem.getCommunicateRecord().getContact_id());
				if (contact == null) {
					contact = new Contact();
					contact.setPhone1(currentItem.getCommunicateRecord().getPhone_number());
					contact.setName(currentItem.getCommunicateRecord().getPhone_number());
					contact.setId(-1L);
				}
                // A null or non-positive id means the contact is not saved yet. Both target
                // screens read the contact from the "contact" extra.
                if (contact.getId() == null || contact.getId() <= 0) {
                    intent = new Intent(context, EditBaseInfoActivity.class);
                    contact.setPhone1(displayedRecords.get(position).getCommunicateRecord().getPhone_number());
                } else {
                    intent = new Intent(context, CustomerDetailActivity.class);
                }
                intent.putExtra("contact", contact);
                context.startActivity(intent);
			}
		});

        holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                showPopupMenu(displayedRecords.get(position));
                fragment.popupWindow.showAsDropDown(view);
                // Returning true consumes the long press, so the row's click does not also fire.
                return true;
            }

        });

        
        // The note title is cut at the first "<", so "Call back<img>" shows "Call back". A title
        // that is empty after the cut shows the 图片笔记 placeholder. A note with content shows its
        // area, and a row without a note hides it.
        if (displayedRecords.get(position).getNote() != null) {
        	if (displayedRecords.get(position).getNote().getContent() != null) {
            	holder.noteLayout.setVisibility(View.VISIBLE);
            	String str;
            	str = displayedRecords.get(position).getNote().getTitle();
            	if (str.contains("<")) {
            		str = str.split("<")[0];
            	}
                if (str.equals("")) {
                	str = "图片笔记";
                }
            	holder.noteTitleView.setText(str);       		
            		
            	}

            } else {
            	holder.noteLayout.setVisibility(View.GONE);
            }



        // A task with content shows its text, and a row without a task hides the task area.
        if (displayedRecords.get(position).getTask() != null) {

        	if (displayedRecords.get(position).getTask().getContent() != null) {
            	holder.taskLayout.setVisibility(View.VISIBLE);
                holder.taskTextView.setText(displayedRecords.get(position).getTask().getContent());
            		
            	}

            } else {
            	holder.taskLayout.setVisibility(View.GONE);
            }
        
        
        holder.noteTitleView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NoteDbUtil dbUtil = NoteDbUtil.getCurrentInstance();
                // The note is reloaded from the database by the record's contact id and the note
                // id, not passed from the row.
                long contactId = displayedRecords.get(position).getCommunicateRecord().getContact_id();
                Long itemId = displayedRecords.get(position).getNote().getId();
                // getNoteItemWithId takes the contact id first and the note id second.
                NoteDraft selectedItem = dbUtil.getNoteItemWithId(contactId, itemId);

                Intent editIntent = new Intent(context, EditNoteActivity.class);
                editIntent.putExtra(EditNoteActivity.ITEM_OBJECT_KEY, selectedItem);
                editIntent.putExtra(EditNoteActivity.ITEM_FROM_KEY, EditNoteActivity.ITEM_FROM_LIST_KEY);
                context.startActivity(editIntent);
            }
        });
        
        holder.taskTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TaskDao taskDao = TaskDao.getCurrentInstance();
                long contactId = displayedRecords.get(position).getCommunicateRecord().getContact_id();

                Long taskId = displayedRecords.get(position).getTask().getId();
                // The task is reloaded through TaskDao by the record's contact id and the task id
                // before editing.
                TaskBundle selectedTask = null;
                // Scans the contact's tasks and compares ids with equals, because they are Long
                // objects. The last match is kept. If nothing matches, selectedTask stays null and
                // is still passed on.
                for (TaskBundle item : taskDao.getTaskItemsByContactId(contactId)) {
                    if (taskId.equals(item.getTask().getId())) {
                        selectedTask = item;
                    }
                }

                Intent intent = new Intent(context, EditTaskActivity.class);
                intent.putExtra(EditTaskActivity.ITEM_OBJECT_KEY, selectedTask);
                intent.putExtra(EditTaskActivity.ITEM_FROM_KEY, EditTaskActivity.ITEM_FROM_LIST_KEY);
                context.startActivity(intent);
            }
        });

        return convertView;
	}

	@Override
	public Filter getFilter() {
		// Each call returns a new Filter. Under the Filter contract, performFiltering runs on a
		// worker thread and publishResults on the UI thread, so only publishResults touches
		// displayedRecords.
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				List<CommunicateRecordDataFBO> result = new ArrayList<CommunicateRecordDataFBO>();
				// A null or blank query restores every record.
				if (constraint == null || constraint.toString().trim().equals("")) {

					result.addAll(allRecords);
				} else {

					List<CommunicateRecordDataFBO> filterChars = filterRecords(constraint.toString());
					List<CommunicateRecordDataFBO> filterName = filterRecords(constraint.toString());

					if (!filterChars.isEmpty())
						result.addAll(filterChars);
					if (!filterName.isEmpty()) {
						// Merges with contains, skipping any record already in result, so no
						// record is listed twice.
						for (CommunicateRecordDataFBO candidate : filterName) {
							if (!result.contains(candidate)) {
								result.add(candidate);
							}
						}
					}
				}
				results.values = result;
				results.count = result.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// When nothing matches, count is 0 and displayedRecords stays as it was, so the
				// previous rows remain. Otherwise the list is swapped and the view redrawn.
				if (results.count > 0) {
					displayedRecords = (List<CommunicateRecordDataFBO>) results.values;
					notifyDataSetChanged();
				}
			}

		};
	}
}
