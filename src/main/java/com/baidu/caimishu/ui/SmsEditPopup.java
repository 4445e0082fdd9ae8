/*
 * Shows a popup with a text field and a send image from editsmslayout over a semi-transparent
 * background. It is focusable, so the field can take keyboard input, and a touch outside dismisses
 * it. Opening and closing use PopupAnimation. updateSize makes the popup match the anchor view's
 * size, so setAnchorView must be called first.
 */
package com.baidu.caimishu.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.baidu.caimishu.R;

public class SmsEditPopup extends PopupWindow{
    protected int screenWidth;
    protected int screenHeight;
    View anchorView;
    EditText editText;
    ImageView sendImage;
    
    //短信发送广播
    String SENT = "SENT_SMS_ACTION";
    //短信接收广播
    String DELIVERED = "DELIVERED_SMS_ACTION";
    
    public SmsEditPopup(Activity activity) {  
        super(activity);  
        LayoutInflater inflater = (LayoutInflater) activity  
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.editsmslayout, null);
        // PopupWindow needs a background for touches outside it to dismiss it. After update, this
        // one is swapped for a transparent ColorDrawable.
        setBackgroundDrawable(new BitmapDrawable());
        editText = (EditText)contentView.findViewById(R.id.editText1);
		sendImage = (ImageView)contentView.findViewById(R.id.sendimg);
		// Alpha 200 out of 255 leaves the layout background about 78% opaque.
		contentView.getBackground().setAlpha(200);
        // The screen size is read once here, at construction.
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();  
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        setContentView(contentView);  
        // Focusable lets the EditText receive key input; together with outside-touchable, a touch
        // outside closes the popup.
        setFocusable(true);  
        setOutsideTouchable(true);
        update();  
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.PopupAnimation);         
    }

    public View getAnchorView() {
        return anchorView;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * anchorView must be set and laid out before this call: a null anchor throws, and a view not
     * yet measured reports 0 for both width and height.
     */
    void updateSize() {
        setWidth(anchorView.getWidth());
        setHeight(anchorView.getHeight());
    }
}
