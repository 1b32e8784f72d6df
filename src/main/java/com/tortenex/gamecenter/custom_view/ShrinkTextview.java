/*
 * Shows a text that folds to four lines with an expand toggle when it runs longer. setText stores
 * the full text and shows it with no line limit. The content view's pre-draw listener then
 * measures the text and, if it has more than four lines, replaces it with a shortened copy built
 * from its first four laid-out lines. A max-lines value of 400 marks text that has already been
 * processed, so the listener skips it on later frames. Taps on the toggle choose their branch from
 * the toggle's current label.
 */
package com.tortenex.gamecenter.custom_view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tortenex.gamecenter.R;

public class ShrinkTextview extends FrameLayout {
    private Context context;
    private View contentView;
    private TextView contentTv;
    private TextView shrinkTv;
    /**
     * The folded text built in onPreDraw. It stays empty until a text longer than four lines has
     * been laid out.
     */
    private String shortText = "";
    private String fullText;


    public ShrinkTextview(Context context) {
        super(context);
        init(context, null);
    }

    public ShrinkTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShrinkTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflated with a null parent, so layout attributes on the layout's root are dropped and
        // addView below gives it FrameLayout's default params.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_shrik_tv, null);
        contentTv = (TextView) contentView.findViewById(R.id.tv_content);
        shrinkTv = (TextView) contentView.findViewById(R.id.tv_shrink);

        contentTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                int maxiline = contentTv.getMaxLines(); // 折叠处理后会设为400行，不再重复处理

                if (maxiline != 400) {
                    if (contentTv.getLineCount() > 4) {   // 文案过长才折叠
                        Layout layout = contentTv.getLayout();  //获得TextView的布局
                        int lineStartPosition = 0;
                        int lineEndPosition = 0;
                        shortText = "";     //置空折叠文字用来存折叠文字

                        // Walks the first four lines using their end offsets in the layout. Those
                        // offsets index fullText, which holds as long as contentTv is still
                        // showing fullText when this runs.
                        for (int i = 0; i < 4; i++) {

                            lineEndPosition = layout.getLineEnd(i); //获得这一行最后字符的位置
                            String lineStr = fullText.substring(lineStartPosition, lineEndPosition);//获得这一行的文字
                            if (i == 3) {
                                // Example: a fourth line of 25 characters keeps its first 15 and
                                // adds "...", while a line of 10 or fewer characters becomes just
                                // "...".
                                if (lineStr.length() > 10) {    // 最后一行去掉末尾十个字，再拼接上 "..."
                                    lineStr = lineStr.substring(0, lineStr.length() - 10) + "...";
                                    shortText += lineStr;
                                } else {
                                    shortText += "...";   // 最后一行只显示 "..."
                                }
                            }
                            if (i < 3) {
                                shortText += lineStr;   // 前三行，按照原格式显示
                            }
                            // The next line starts where this one ended, so the first three lines
                            // keep their own line breaks.
                            lineStartPosition = lineEndPosition;

                        }
                        // Changing the text and max lines here causes a new layout and another
                        // pre-draw pass. The 400 check keeps that pass from folding the text
                        // again.
                        contentTv.setText(shortText);  //设置TextView文字为截断的文字
                        contentTv.setMaxLines(400);
                        shrinkTv.setVisibility(VISIBLE); // 显示展开按钮
                    } else {
                        shrinkTv.setVisibility(GONE); // 隐藏展开按钮
                    }
                }
                // Returning true lets the current draw go ahead instead of cancelling it.
                return true;
            }
        });

        shrinkTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen by the label text, so any label other than the expand label
                // is treated as the expanded state.
                if ("显示全部".equals(shrinkTv.getText().toString())) {
                    contentTv.setMaxLines(400);  //设置最大显示行数
                    shrinkTv.setText("收起");
                    contentTv.setText(fullText);
                } else {
                    contentTv.setMaxLines(4);  //设置最大显示行数
                    contentTv.setText(shortText);  // 把折叠的文字设置回TextView展示
                    shrinkTv.setText("显示全部");
                }
                contentTv.setText(fullText);
            }
        });
        addView(contentView);

    }

    public void setText(String text) {
        // Resets to the unmeasured state: the toggle is hidden, its label reset and the line limit
        // removed. The next pre-draw then sees a max-lines value other than 400 and measures the
        // new text.
        shrinkTv.setVisibility(GONE);
        shrinkTv.setText("显示全部");
        contentTv.setMaxLines(Integer.MAX_VALUE);
        fullText = text;
        contentTv.setText(text);
    }
}
