package com.quadelix.jianzhi.UI.View;

import android.content.Context;

/**
 * MyDialog with a title and a cancel button beside the confirm one.
 */
public class MyCancelDialog extends MyDialog {

    public MyCancelDialog(Context context) {
        super(context);
    }
}
