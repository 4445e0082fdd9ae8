package com.baidu.caimishu.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.util.ExitApplication;
import com.baidu.caimishu.util.Util;
import org.firebug.util.DateUtil;

import java.util.Date;

/**
 * After a contact change, asks whether to sync it with the customer list. A "contactDto" extra
 * means a new contact; none means an update.
 */
public class ChooseUpdateOrInsertContactActivity extends BaseActivity {


    AlertDialog.Builder dialogBuilder;

    Contact contact;

    /** True in the instance that shows the prompt and so owns Util.isContactPromptShowing. */
    boolean showing;

    /**
     * Null stays null; otherwise formatted as 24-hour "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDate(Date date1) {
        return date1 == null ? null : DateUtil.format(date1, "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Closes the other tracked activities before the prompt is shown. It runs before
        // super.onCreate, which tracks this activity too, and not while a prompt is already up.
        if (!Util.isContactPromptShowing) {
            ExitApplication.getInstance().exit();
        }
        super.onCreate(savedInstanceState);
        System.out.println("this is chosseUpdateClass");

        dialogBuilder = new AlertDialog.Builder(this);
        contact = (Contact) this.getIntent().getSerializableExtra("contactDto");
        String message = null;
        if (contact != null) {
            message = "新增了联系人，将该联系人增加到商务助手客户列表？";
        } else {
            message = "更新了联系人，去商务助手客户列表中进行更新？";
        }
        // Util.isContactPromptShowing is a global guard: while one prompt is up, further launches show
        // nothing and close at once.
        if (!Util.isContactPromptShowing) {
            showConfirmDialog(message);
        } else {
            finish();
        }

    }

	private void showConfirmDialog(String message) {
		// Set before the dialog appears and cleared only in this instance's onDestroy.
		Util.isContactPromptShowing = true;
		showing = true;
        dialogBuilder.setCancelable(false);
        TextView tv = new TextView(this);
        tv.setText(message);
        tv.setTextSize(18);
        tv.setTextColor(Color.WHITE);
        View inflate = getLayoutInflater().inflate(
				R.layout.delealert, null);
		final Dialog dialog2 = new Dialog(this,
				R.style.FullScreenDialog);
		dialog2.addContentView(inflate,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog2.show();
		dialog2.setCancelable(false);
		TextView message2 = (TextView) inflate
				.findViewById(R.id.textView2content);
		message2.setText(message);
		ImageView confirmButton = (ImageView) inflate
				.findViewById(R.id.addnewcancle);
		ImageView cancelButton = (ImageView) inflate
				.findViewById(R.id.addnewok);
		confirmButton.setOnClickListener(new SyncContactConfirmListener(this, dialog2));

		cancelButton.setOnClickListener(new SyncContactCancelListener(this, dialog2));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (showing) {
            Util.isContactPromptShowing = false;
        }
    }

}
