/*
 * Shows a non-cancelable update prompt whose width is 85% of the screen. Its text comes from
 * setContent, or from a built-in default message when none is set. Its buttons and labels depend
 * on two flags: the force-update flag passed to the constructor and a flag set with setIscallexit.
 * Everything is read once in init during onCreate, so the setters must be called before the dialog
 * is first shown. The confirm button only notifies the listener. The cancel button dismisses the
 * dialog and then notifies it.
 */
package com.drataza.rta.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.drataza.rta.R;

public class UpdateVersonDialog extends Dialog {
    private Button butOk;

    Context context;

    OnVersionDialogChickListener listener;

    boolean must_update = false;
    private Button butCal;
    private View view;
    String content;
    private TextView txtTitle;
    private TextView txtContent;
    /**
     * Read only in init. Setting it after the dialog has been created has no visible effect.
     */
    boolean iscallexit;

    public UpdateVersonDialog(Context context, int theme, boolean must_update) {
        super(context, theme);
        this.context = context;
        this.must_update = must_update;
    }

    public UpdateVersonDialog(Context context, boolean must_update) {
        super(context);
        this.context = context;
        this.must_update = must_update;
    }

    public void setIscallexit(Boolean iscallexit) {
        this.iscallexit = iscallexit;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setListener(OnVersionDialogChickListener listener) {
        this.listener = listener;
    }

    /**
     * The layout is set before the width is changed, and the back key cannot close the dialog. On
     * a screen 1080 pixels wide, the width becomes (int)(1080 * 0.85) = 918.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        init();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.85);
        dialogWindow.setAttributes(lp);
        setCancelable(false);
    }

    public void init() {
        txtTitle = findViewById(R.id.txt_title);
        txtContent = findViewById(R.id.txt_content);
        butCal = findViewById(R.id.but_cal);
        butOk = findViewById(R.id.but_ok);
        view = findViewById(R.id.view);
        // Force update removes the cancel path, so the confirm button becomes the only way to act
        // on the dialog.
        if (must_update) {
            butCal.setVisibility(View.GONE);
            butOk.setText("强制更新");
            view.setVisibility(View.GONE);
        }
        // This runs after the force-update branch, so when both flags are set, this block's label
        // replaces the one set above.
        if (iscallexit) {
            butCal.setVisibility(View.GONE);
            butOk.setText("确定");
            view.setVisibility(View.GONE);
        }

        // Confirm does not dismiss the dialog, so the listener decides what happens next. Without
        // a listener the tap does nothing.
        butOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onsure();
                }
            }
        });
        // The dialog is dismissed before the listener is told, so the listener runs with the
        // dialog already closed.
        butCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.ondismis();
                }
            }
        });
        // The HTML is parsed and then flattened with toString, so markup is stripped and only
        // plain text is shown. A null or empty content falls back to the fixed default message.
        if (!TextUtils.isEmpty(content)) {
            txtContent.setText(Html.fromHtml(content).toString());
        } else {
            txtContent.setText("你有新的版本需要更新,是否更新新版本");
        }
    }

    /**
     * onsure fires for the confirm button. ondismis fires only for the cancel button, after the
     * dialog has been dismissed.
     */
    public interface OnVersionDialogChickListener {
        void onsure();

        void ondismis();
    }

}
