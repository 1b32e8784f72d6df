/*
 * Shows a modal consent dialog whose text links to two protocol pages, and reports whether the
 * user agreed or disagreed. A caller creates it, optionally registers an AgreeListener with
 * setListener, and shows it. onCreate then builds the styled text, wires the two buttons and sizes
 * the window. Only the agree and disagree buttons can close the dialog; each dismisses it first
 * and then notifies the listener, if one is set.
 */
package com.tortenex.gamecenter.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.view.protocol.ProtocolActivity;

public class AgreeDialog extends Dialog {


    /**
     * Optional callback for the user's choice. It is read at click time, so setListener may be
     * called before or after the dialog is shown.
     */
    private AgreeListener listener;

    public AgreeDialog(Context context) {
        super(context, R.style.subscribe_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
        setContentView(R.layout.dialog_agreement);
        // With both flags off, neither the back key nor a tap outside closes the dialog, so the
        // user has to press agree or disagree.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tvdisagree = findViewById(R.id.tv_disagree);
        TextView tvagree = findViewById(R.id.tv_agree);
        TextView tvtext = findViewById(R.id.tv_text);
        SpannableStringBuilder ssb = new SpannableStringBuilder("亲爱的用户您好：\n\n" +
                "1、为了您更好的浏览内容，参与互动，交流沟通，注册认证等我们会收集您的部分必要信息。\n\n" +
                "2、为了提供上述及其他的服务，我们可能会收集您的联络方式，位置等敏感信息，若您不同意，则有权拒绝或停止授权。\n\n" +
                "3、未经您同意，我们不会从第三方获取，共享或对外提供您的信息。\n\n" +
                "4、您可以访问，修改，删除您的个人信息，我们也提供注销，投诉方式。\n\n" +
                "5、我们将通过《用户协议》、《隐私政策》帮助您了解我们收集使用，存储和共享个人信息的情况，以及您所享受的相关权利。\n\n" +
                "您点击“同意”及代表您已阅读并同意上述协议。");
        String xiyi = "亲爱的用户您好：\n\n" +
                "1、为了您更好的浏览内容，参与互动，交流沟通，注册认证等我们会收集您的部分必要信息。\n\n" +
                "2、为了提供上述及其他的服务，我们可能会收集您的联络方式，位置等敏感信息，若您不同意，则有权拒绝或停止授权。\n\n" +
                "3、未经您同意，我们不会从第三方获取，共享或对外提供您的信息。\n\n" +
                "4、您可以访问，修改，删除您的个人信息，我们也提供注销，投诉方式。\n\n" +
                "5、我们将通过";
        // xiyi must stay an exact prefix of the text and both titles must appear in it. Otherwise
        // indexOf returns -1 and setSpan rejects the negative start. With the current strings,
        // length is 0.
        int length = ssb.toString().indexOf(xiyi);
        String yonghu = "《用户协议》";
        int index1 = ssb.toString().indexOf(yonghu);
        String yinsi = "《隐私政策》";
        int index2 = ssb.toString().indexOf(yinsi);
        // the intro text before the links is shown in gray without underline
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF757575"));
                ds.setUnderlineText(false);
            }
        }, length, length + xiyi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping this title opens ProtocolActivity with the title string passed to newIntent. The
        // pink underlined style set below marks it as a link.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getContext().startActivity(ProtocolActivity.newIntent(getContext(), "星野乐园用户服务协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFF562AB"));
                ds.setUnderlineText(true);
            }
        }, index1, index1 + yonghu.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getContext().startActivity(ProtocolActivity.newIntent(getContext(), "星野乐园用户隐私政策"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFF562AB"));
                ds.setUnderlineText(true);
            }
        }, index2, index2 + yinsi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvtext.setText(ssb);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpans, so
        // neither link would open.
        tvtext.setMovementMethod(LinkMovementMethod.getInstance());
        tvdisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback, so a listener that opens another
                // screen or closes the app does not leave this dialog showing.
                dismiss();
                if (listener != null) listener.onDisagree();
            }
        });
        tvagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) listener.onAgree();
            }
        });
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window is sized from the display in pixels. For example, 1080×1920 gives 929 wide
        // (1080×0.861 = 929.88, truncated) and 1632 high. This runs after setContentView so the
        // layout attributes apply to the inflated window.
        layoutParams.width = (int) (size.x * 0.861);
        layoutParams.height = (int) (size.y * 0.85);
        window.setAttributes(layoutParams);
    }

    public void setListener(AgreeListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the two buttons. Exactly one method fires per dialog, after it is dismissed.
     */
    public interface AgreeListener {
        void onDisagree();

        void onAgree();
    }
}
