/*
 * Picks one of five goods layouts from the "flag" string extra and fills its goods_price TextView
 * with resource text, part of it coloured by a ForegroundColorSpan. Each branch sets its layout,
 * builds ss from a string resource and places the span on part of it. Most branches count the
 * span's position back from the end of the text. The phone branch instead builds eight pieces with
 * fixed offsets and appends them. After the branch, back is wired to onClick and ss is shown.
 */
package com.quadatec.client.activity.goodsInfoActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.quadatec.client.R;

public class GoodsInfoActivity extends Activity implements View.OnClickListener {
    private SpannableStringBuilder ss;
    private String textStr;
    private SpannableStringBuilder s1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A single span object colours #F79719 and is reused by every branch.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F79719"));
        Intent intent = getIntent();
        if (intent != null) {
            // The flag value decides both the layout and the highlighted text, and it is compared
            // by exact, case-sensitive equals.
            String flag = intent.getStringExtra("flag");
            if (flag != null) {
                if (flag.equals("goods_bottle")) {
                    setContentView(R.layout.activity_goods_bottle);
                    textStr = getResources().getString(R.string.bottle);
                    ss = new SpannableStringBuilder(textStr);
                    // Colours the 7 characters that end 9 before the end; for a 30-character
                    // string that is indexes 14 up to, but not including, 21.
                    ss.setSpan(span, textStr.length() - 16, textStr.length() - 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (flag.equals("goods_paper")) {
                    setContentView(R.layout.activity_goods_paper);
                    textStr = getResources().getString(R.string.paper);
                    ss = new SpannableStringBuilder(textStr);
                    // Colours the last 9 characters; for a 20-character string that is indexes 11
                    // to 20. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
                    ss.setSpan(span, textStr.length() - 9, textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (flag.equals("goods_newspaper")) {
                    setContentView(R.layout.activity_goods_newspaper);
                    textStr = getResources().getString(R.string.newspaper);
                    ss = new SpannableStringBuilder(textStr);
                    ss.setSpan(span, textStr.length() - 9, textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (flag.equals("goods_phone")) {
                    setContentView(R.layout.activity_goods_phone);
                    // These locals hide the textStr field, so the field is not assigned in this
                    // branch.
                    String textStr = getResources().getString(R.string.phone_info);
                    String textStr1 = getResources().getString(R.string.phone_info1);
                    String textStr2 = getResources().getString(R.string.phone_info2);
                    String textStr3 = getResources().getString(R.string.phone_info3);
                    String textStr4 = getResources().getString(R.string.phone_info4);
                    String textStr5 = getResources().getString(R.string.phone_info5);
                    String textStr6 = getResources().getString(R.string.phone_info6);
                    String textStr7 = getResources().getString(R.string.phone_info7);

                    ss = new SpannableStringBuilder(textStr);
                    // These offsets count from the start, so phone_info must have at least 18
                    // characters, or setSpan throws IndexOutOfBoundsException.
                    ss.setSpan(span, 9, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    s1 = new SpannableStringBuilder(textStr1);
                    s1.setSpan(span, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    SpannableStringBuilder s2 = new SpannableStringBuilder(textStr2);
                    // Pieces s2 to s7 each get the span on their fifth character, index 4, so each
                    // needs at least 5 characters.
                    s2.setSpan(span, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    SpannableStringBuilder s3 = new SpannableStringBuilder(textStr3);
                    s3.setSpan(span, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder s4 = new SpannableStringBuilder(textStr4);
                    s4.setSpan(span, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder s5 = new SpannableStringBuilder(textStr5);
                    s5.setSpan(span, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder s6 = new SpannableStringBuilder(textStr6);
                    s6.setSpan(span, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder s7 = new SpannableStringBuilder(textStr7);
                    s7.setSpan(span, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Each append copies the piece's text onto the end of ss, so ss becomes
                    // phone_info through phone_info7 in order.
                    ss.append(s1.append(""));
                    ss.append(s2);
                    ss.append(s3).append(s4).append(s5).append(s6).append(s7);

                } else if (flag.equals("goods_clothes")) {
                    setContentView(R.layout.activity_goods_clothes);
                    textStr = getResources().getString(R.string.clothes);
                    ss = new SpannableStringBuilder(textStr);
                    // Colours the last 8 characters of the clothes text, for example indexes 12 to
                    // 20 of a 20-character string.
                    ss.setSpan(span, textStr.length() - 8, textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        findViewById(R.id.back).setOnClickListener(this);
        TextView goods_price = (TextView) findViewById(R.id.goods_price);
        // append("") returns the same builder unchanged, and passing the builder as a CharSequence
        // keeps its spans in the displayed text.
        goods_price.setText(ss.append(""));
    }

    @Override
    public void onClick(View v) {
        // back is the only view that registers this listener, so its id is the only case handled.
        switch (v.getId()) {
            case R.id.back:
                finish();
        }
    }

}
