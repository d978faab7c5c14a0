/*
 * A dialog built in code: a vertical layout holding a title, a content text and a row of buttons.
 * The chained setters change these views and return the dialog. Order matters: btnNum must come
 * before btnText, which builds the buttons, and setOnBtnClickL must come after btnText, since it
 * attaches listeners only to buttons that already exist.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * A message with a title and a row of buttons, set up by chained calls.
 */
public class IOSDialog extends Dialog {

    private final TextView mTvTitle;
    private final TextView mTvContent;
    private final LinearLayout mLytBtns;
    private int btnNum = 2;

    public IOSDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // These padding values are raw pixels, not dp.
        layout.setPadding(40, 40, 40, 20);
        mTvTitle = new TextView(context);
        mTvTitle.setText("提示");
        mTvContent = new TextView(context);
        mLytBtns = new LinearLayout(context);
        layout.addView(mTvTitle);
        layout.addView(mTvContent);
        layout.addView(mLytBtns);
        setContentView(layout);
    }

    public IOSDialog isTitleShow(boolean show) {
        mTvTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public IOSDialog content(String content) {
        mTvContent.setText(content);
        return this;
    }

    public IOSDialog btnNum(int num) {
        btnNum = num;
        return this;
    }

    public IOSDialog btnText(String... texts) {
        mLytBtns.removeAllViews();
        // Builds as many buttons as the smaller of btnNum and the number of texts, so btnNum 2
        // with three texts gives two buttons. Each button has weight 1, so the row splits evenly.
        for (int i = 0; i < btnNum && i < texts.length; i++) {
            Button button = new Button(getContext());
            button.setText(texts[i]);
            mLytBtns.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return this;
    }

    public IOSDialog setOnBtnClickL(final OnBtnClickL... listeners) {
        // Listener i goes to button i. Extra listeners are ignored, and a button without a
        // listener does nothing. Clicks do not dismiss the dialog here.
        for (int i = 0; i < listeners.length && i < mLytBtns.getChildCount(); i++) {
            final OnBtnClickL listener = listeners[i];
            mLytBtns.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBtnClick();
                }
            });
        }
        return this;
    }
}
