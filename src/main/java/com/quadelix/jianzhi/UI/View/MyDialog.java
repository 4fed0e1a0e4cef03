/*
 * Wraps an Android Dialog around the view_dialog layout. builder() inflates the view and creates
 * the dialog, and every setter and show() then works on that pair. Calling any of them before
 * builder() throws NullPointerException, and calling builder() again starts a fresh dialog without
 * the earlier settings. Each setter returns this so calls can be chained before show().
 */
package com.quadelix.jianzhi.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadelix.jianzhi.R;

/**
 * A message dialog built step by step: builder() first, then the setters, then show(). A part
 * shows once it is set; a button runs its listener, if any, and closes the dialog.
 */
public class MyDialog {

    private final Context context;
    private Dialog dialog;
    private View view;

    public MyDialog(Context context) {
        this.context = context;
    }

    public MyDialog builder() {
        // The view is inflated with no parent, so the root's own layout_ attributes are ignored;
        // setContentView on the next lines supplies its parent.
        view = LayoutInflater.from(context).inflate(R.layout.view_dialog, null);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        return this;
    }

    public MyDialog setIcon(Drawable icon) {
        // The icon is made visible only here, so a dialog built without setIcon keeps whatever
        // visibility the layout gives it.
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        iv_icon.setImageDrawable(icon);
        iv_icon.setVisibility(View.VISIBLE);
        return this;
    }

    public MyDialog setTitle(String title) {
        setText(R.id.tv_title, title);
        return this;
    }

    public MyDialog setMsg(String msg) {
        setText(R.id.tv_msg, msg);
        return this;
    }

    public MyDialog setNegativeButton(String text, int colorRes, View.OnClickListener listener) {
        setButton(R.id.tv_cancel, text, colorRes, listener);
        return this;
    }

    public MyDialog setPositiveButton(String text, int colorRes, View.OnClickListener listener) {
        setButton(R.id.tv_confirm, text, colorRes, listener);
        return this;
    }

    public MyDialog setCancelable(boolean cancelable) {
        // Affects only the back key and outside touches. The buttons still dismiss the dialog
        // through setButton.
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Shared by the title, the message and both buttons. It sets the text, makes the view visible
     * and returns it so setButton can colour it.
     */
    private TextView setText(int id, String text) {
        TextView textView = view.findViewById(id);
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        return textView;
    }

    private void setButton(int id, String text, int colorRes, final View.OnClickListener listener) {
        TextView button = setText(id, text);
        // colorRes must be a colour resource id, not a colour value. An int that names no resource
        // makes getColor throw.
        button.setTextColor(context.getResources().getColor(colorRes));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the button then only closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                // The listener runs before the dismiss, so the dialog closes even if the listener
                // starts another screen.
                dialog.dismiss();
            }
        });
    }
}
