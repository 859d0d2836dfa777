/*
 * Lets the user bind a bank card by entering the holder name, the branch and the card number
 * twice, then sends it to the same service that BindAlipayActivity uses. Setup matches that
 * screen: the access ticket comes from preferences, and the intent supplies the "order" flag and
 * the current number. Each card field has a TextWatcher that regroups digits into blocks of four
 * and repositions the cursor, with its own set of state fields declared at the end of the class.
 * While digits are typed, the first six also look up a bank name through BankUtils. The confirm
 * button strips the spaces, validates, and hands the request to bindAliPay.
 */
package com.torremex.activity.generaluser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevia.PacHttpClient;
import com.evtevia.RequestCallback;
import com.torremex.R;
import com.torremex.activity.other.BaseActivity;
import com.torremex.json.JsonObjectService;
import com.torremex.util.BankUtils;
import com.torremex.util.MyProgressDialog;
import com.torremex.util.Util;
import com.torremex.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class BindBankActivity extends BaseActivity {
    private EditText  bank_id_et,bank_id_repeat_et,bank_id_uname,
            bank_id_addr;
    private Button confirm;
   /**
    * Shows the bank name found from the card prefix; hidden until the field holds at least 7
    * characters.
    */
   private TextView band;
    private String  bank_id,bank_id_repeat,bank_uname,bank_addr;
    private String accessTicket;
    private Context context;
    private MyProgressDialog myProgressDialog;
    private Intent intent;

    @Override
    protected void initVarianles() {
        context = this;
        SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
        accessTicket = sp.getString("accessTicket", "");
        intent = getIntent();
        myProgressDialog = new MyProgressDialog.Builder(context).create();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_bank);//设置视图
        TextView current = (TextView) findViewById(R.id.current_bank);
        band= (TextView) findViewById(R.id.band);
        // 如果是返回的order标识
        if (intent.getBooleanExtra("order", false)) {
            Toast.makeText(context, "转钱包需要绑定银行卡！", Toast.LENGTH_SHORT).show();
        }
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff7655"));
        // The current number is read from the "AlipayId" extra; null or empty shows the no-account
        // text.
        String bankNum = intent.getStringExtra("AlipayId");
        // 已设置银行卡号
        if (bankNum != null && !bankNum.equals("")) {
            String head = "当前银行卡号 :  ";
            String str = head + bankNum;
            SpannableStringBuilder styledText = new SpannableStringBuilder(str);
            // Colours from offset 8 to the end, so the appended card number sits inside the span.
            styledText.setSpan(span, 8, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.append("");
            current.setText(styledText);
        }else{
            current.setText("当前无帐号");
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView bank_icon = (ImageView) findViewById(R.id.icon_image);
        Util.setBackgroundView(bank_icon, this, R.drawable.bank_icon);

        bank_id_uname = (EditText) findViewById(R.id.bank_id_uname);
        bank_id_addr = (EditText) findViewById(R.id.bank_id_addr);
        bank_id_et = (EditText) findViewById(R.id.bank_id);
        bank_id_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot taken before the edit; afterTextChanged compares it with afterStr1 to
                // tell a real edit from an unchanged text and to see whether text was added or
                // removed.
                beforeStr1 = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()>=7){
                    // Spaces are removed before the 6-character prefix is taken. With "6222 0" the
                    // prefix is "62220" plus nothing more, so substring would need 6 digits; the
                    // length test runs on the spaced text, not the digits.
                    String bandname = BankUtils.getNameOfBank(s.toString().replace(" ", "").substring(0, 6));
                    band.setVisibility(View.VISIBLE);
                    band.setText(bandname);
                }else {
                    band.setVisibility(View.GONE);
                }
                afterStr1 = s.toString();
                // 如果有改变 改变index
                if (changeIndex1) {
                    index1 = bank_id_et.getSelectionStart();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field, or one whose text did not change, ends here and re-arms
                // changeIndex1. This also stops the recursion: setText below re-enters the watcher
                // until a pass sees before and after text equal.
                if (!"".equals(s.toString()) && s.toString() != null) {
                    if (!beforeStr1.equals(afterStr1)) {

                    } else {
                        changeIndex1 = true;
                        return;
                    }
                } else {
                    changeIndex1 = true;
                    return;
                }
                changeIndex1 = false;
                // Spaces are stripped and one is put after every fourth digit except the last,
                // e.g. "12345678" becomes "1234 5678" and "12345" becomes "1234 5".
                char[] da = s.toString().replace(" ", "").toCharArray();
                changeStr1 = "";
                for (int i = 0; i < da.length; i++) {
                    changeStr1 += da[i] + ((i + 1) % 4 == 0 && (i + 1) != da.length ? " " : "");
                }
                // Typing the fifth digit at the end: before "1234", after "12345", index1 5,
                // changeStr1 "1234 5" (length 6). Since 6 == 5 + 1, index1 becomes (6 - 5) + 5 =
                // 6, which is the end of the text.
                if (afterStr1.length() > beforeStr1.length()) {
                    // 增加
                    // 如果减完之后位置在最后面了 index就应该永远在最后面
                    if (changeStr1.length() == (index1 + 1)) {
                        index1 = (changeStr1.length() - afterStr1.length()) + index1;
                    }
                    // If the cursor lands just before a separator slot inside the text, it is
                    // moved one place past it.
                    if (index1 % 5 == 0 && changeStr1.length() > (index1 + 1)) {
                        index1 = index1 + 1;
                    }
                } else if (afterStr1.length() < beforeStr1.length()) {
                    // 减少
                    if ((index1 + 1) % 5 == 0 && index1 > 0 && changeStr1.length() > (index1 + 1)) {
                    } else {
                        index1 = (changeStr1.length() - afterStr1.length()) + index1;
                        if (afterStr1.length() % 5 == 0 && changeStr1.length() > (index1 + 1)) {
                            index1 = index1 + 1;
                        }
                    }
                }
                // Writing the text back fires this watcher again with changeIndex1 false;
                // setSelection then needs index1 to be within the new text's length.
                bank_id_et.setText(changeStr1);
                bank_id_et.setSelection(index1);
            }
        });
        bank_id_repeat_et = (EditText) findViewById(R.id.bank_id_repeat);

        // Same grouping and cursor logic as the first card field, kept apart through the
        // beforeStr2/afterStr2/changeStr2/index2/changeIndex2 fields, and without the bank-name
        // lookup.
        bank_id_repeat_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeStr2 = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                afterStr2 = s.toString();
                // 如果有改变 改变index
                if (changeIndex2) {
                    index2 = bank_id_repeat_et.getSelectionStart();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString()) && s.toString() != null) {
                    if (!beforeStr2.equals(afterStr2)) {

                    } else {
                        changeIndex2 = true;
                        return;
                    }
                } else {
                    changeIndex2 = true;
                    return;
                }
                changeIndex2 = false;
                char[] da = s.toString().replace(" ", "").toCharArray();
                changeStr2 = "";
                for (int i = 0; i < da.length; i++) {
                    changeStr2 += da[i] + ((i + 1) % 4 == 0 && (i + 1) != da.length ? " " : "");
                }
                if (afterStr2.length() > beforeStr2.length()) {
                    // 增加
                    // 如果减完之后位置在最后面了 index就应该永远在最后面
                    if (changeStr2.length() == (index2 + 1)) {
                        index2 = (changeStr2.length() - afterStr2.length()) + index2;
                    }
                    if (index2 % 5 == 0 && changeStr2.length() > (index2 + 1)) {
                        index2 = index2 + 1;
                    }
                } else if (afterStr2.length() < beforeStr2.length()) {
                    // 减少
                    if ((index2 + 1) % 5 == 0 && index2 > 0 && changeStr2.length() > (index2 + 1)) {
                    } else {
                        index2 = (changeStr2.length() - afterStr2.length()) + index2;
                        if (afterStr2.length() % 5 == 0 && changeStr2.length() > (index2 + 1)) {
                            index2 = index2 + 1;
                        }
                    }
                }
                bank_id_repeat_et.setText(changeStr2);
                bank_id_repeat_et.setSelection(index2);
            }
        });
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces added by the watchers are removed here, so the comparison and the length
                // check use digits only.
                bank_id = bank_id_et.getText().toString().replace(" ", "");
                bank_id_repeat = bank_id_repeat_et.getText().toString().replace(" ", "");
                bank_uname=bank_id_uname.getText().toString().trim();
                bank_addr=bank_id_addr.getText().toString().trim();
                // Checks run in a fixed order: holder name, branch, non-empty number, matching
                // repeat, then a length of 16 to 19 digits. Only the first failure is reported.
                if (bank_uname==null||"".equals(bank_uname)){
                    Toast.makeText(context, "请输入开户人姓名", Toast.LENGTH_SHORT).show();
                }else if (bank_addr==null||"".equals(bank_addr)){
                    Toast.makeText(context, "请输入开户行支行信息", Toast.LENGTH_SHORT).show();
                }else if (!bank_id.equals("")) {

                    if (bank_id.equals(bank_id_repeat) ) {

                        if (bank_id.length()<=19&&bank_id.length()>=16){
                            if (Util.checkConnection(context)) {
                                // Disabled until onFail re-enables it, so a second tap cannot send
                                // a duplicate request.
                                confirm.setEnabled(false);
                                myProgressDialog.show();
                                // Type code "03" with the holder name and branch, sent through the
                                // same builder that BindAlipayActivity calls with "01".
                                JSONObject jsonObject = JsonObjectService.bindAlipay(
                                        bank_id.replace(" ", ""), accessTicket, "03",bank_uname,bank_addr);
                                bindAliPay(jsonObject);
                            }
                            else {
                                Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(context, "请检查您输入的银行卡号是否正确", Toast.LENGTH_SHORT).show();
                        }

                    }
                    else {
                        Toast.makeText(context, "您输入的帐号不一致", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(context, "请输入完整的帐号", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void bindAliPay(JSONObject jsonObject) {
        try {
            URL url = new URL("https://www.appservice.example/openapi/customer/service/XD0018");
            // Same callbacks as the Alipay screen: success closes the screen, and failure
            // re-enables the button unless the result is the access-check text.
            PacHttpClient.invokeRequest(this, url,jsonObject, new RequestCallback() {

                @Override
                public void onSuccess(String response) {
                    myProgressDialog.dismiss();
                    finish();
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    myProgressDialog.dismiss();
                    String result = Util.checkResult(errorCode, errorMsg);
                    // For this result the button stays disabled and the access-ticket dialog is
                    // shown instead of a toast.
                    if (result.equals("服务权限检查失败")) {
                        myAlertDialog.createAccessTicket(context).show();
                    } else {
                        confirm.setEnabled(true);
                        if (!result.equals("")) {
                            Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing to load; all data comes from the intent, the preferences and the form.
     */
    @Override
    protected void loadData() {

    }
    /**
     * State for the first card field's watcher: the text before and after the edit and the
     * regrouped result.
     */
    String beforeStr1 = "", afterStr1 = "", changeStr1 = "";
    /**
     * Cursor position to restore after regrouping; taken from the selection only while
     * changeIndex1 is true.
     */
    int index1 = 0;
    /**
     * True between edits; false while the watcher writes its own regrouped text, which keeps that
     * write from resetting index1.
     */
    boolean changeIndex1 = true;
    /**
     * Same roles as the fields above, for the repeat card field's watcher.
     */
    String beforeStr2 = "", afterStr2 = "", changeStr2 = "";
    int index2 = 0;
    boolean changeIndex2 = true;
}
