/*
 * Lets a signed-in user spend credit points on goods, using the access ticket and uid read from
 * the "user_info" preferences. The goods list is fetched once on create and the credit balance on
 * every resume, each on a worker thread that hands the raw response to the handler as a message.
 * The handler, running on the main thread, checks the response head and then fills the balance
 * text, builds the list adapter, or closes the screen after a successful exchange. Row plus and
 * minus buttons change the quantity stored in each shared CreditToGoods item. The footer submit
 * button totals the chosen items into sum and sends them only when sum does not exceed the
 * balance.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.entity.CreditToGoods;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.view.myAlertDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class MyCreditsToGoodsActivity extends Activity implements View.OnClickListener {

    private TextView credit_total;
    private ListView listView;
    private Button add_dialog;
    private android.app.AlertDialog dialogMenu;
    private Context context;
    private SharedPreferences preferences;
    private String accessTicket;
    private String uid;
    /**
     * Filled from the goods response and shared by the adapter, minusCount and filte, so quantity
     * edits made through the rows are exactly what gets submitted.
     */
    private ArrayList<CreditToGoods> creditToGoodsArrayList;
    private MyAdapter myAdapter;
    private ForegroundColorSpan span;
    /**
     * Balance from the last credit response. It stays 0 until that response arrives, so any
     * non-empty selection submitted earlier fails the sum check.
     */
    private int integral = 0;

    /**
     * Created during activity construction on the main thread, so the worker runnables can touch
     * views only by sending messages here. The what codes are 0 for balance, 1 for goods list and
     * 2 for exchange result.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // A null obj, as left when the URL constructor throws, is dropped without any
                    // message to the user.
                    if(msg.obj!=null){
                        String reStr = JsonAnalytical.checkHead(msg.obj.toString());
                        // The success text updates the view. The permission-failure text opens the
                        // access-ticket dialog. Any other non-empty text is shown as a toast, and
                        // an empty string shows nothing.
                        if(reStr.equals("成功")){
                            integral = JsonAnalytical.getCredit(msg.obj.toString());
                            String Str = "您的积分为：" + integral;
                            SpannableStringBuilder ss = new SpannableStringBuilder(Str);
                            // Offset 6 is the length of the fixed prefix, so only the number is
                            // colored. For a balance of 120 the text has 9 characters and the span
                            // covers indices 6 to 9.
                            ss.setSpan(span, 6, Str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            credit_total.setText(ss.append(""));
                        }else if (reStr.equals("服务权限检查失败")) {
                            myAlertDialog.createAccessTicket(context).show();
                        }else if(!reStr.equals("")){
                            Toast.makeText(context,reStr,Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 1:
                    if(msg.obj!=null){
                        String reStr = JsonAnalytical.checkHead(msg.obj.toString());
                        if(reStr.equals("成功")){
                            creditToGoodsArrayList = JsonAnalytical.getCreditToGoods(msg.obj.toString());
                            // A new adapter is built over the parsed list rather than reusing one,
                            // so the rows always reflect this response.
                            myAdapter = new MyAdapter(creditToGoodsArrayList);
                            listView.setAdapter(myAdapter);
                        }else if (reStr.equals("服务权限检查失败")) {
                            myAlertDialog.createAccessTicket(context).show();
                        }else if(!reStr.equals("")){
                            Toast.makeText(context,reStr,Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 2:
                    if(msg.obj!=null){
                        String reStr = JsonAnalytical.checkHead(msg.obj.toString());
                        if(reStr.equals("成功")){
                            Toast.makeText(context,"兑换成功",Toast.LENGTH_SHORT).show();
                            // The screen closes only after a successful exchange. Onresume of the
                            // previous screen is left to refresh its own data.
                            finish();
                        }else if (reStr.equals("服务权限检查失败")) {
                            myAlertDialog.createAccessTicket(context).show();
                        }else if(!reStr.equals("")){
                            Toast.makeText(context,reStr,Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credits_to_goods);
        findViewById(R.id.back).setOnClickListener(this);
        add_dialog = (Button) findViewById(R.id.add_dialog);
        add_dialog.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.my_credit_to_goods_list);
        // The submit button lives in the footer, so it scrolls below the last item. Its clicks
        // also reach this activity's onClick.
        View foot = getLayoutInflater().inflate(R.layout.foot_confirm_button_layout, null);
        foot.findViewById(R.id.submit_credit).setOnClickListener(this);//找到提交按钮
        listView.addFooterView(foot);//动态设置footerView
        context = this;
        // Missing values fall back to empty strings, which are still sent in the requests.
        preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        accessTicket = preferences.getString("accessTicket", "");
        uid = preferences.getString("uid", "");
        credit_total = (TextView) findViewById(R.id.credit_total);
        span = new ForegroundColorSpan(Color.parseColor("#FF1719"));
        new Thread(new getGoodsForCreditRun()).start();
        // The dialog is opened on every create. The add_dialog button stays hidden until the
        // dialog's close button is pressed.
        openDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first, so the balance is refreshed whenever the
        // screen comes back into view.
        new Thread(new getCreditRun()).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_dialog:
                openDialog();
                break;
            case R.id.submit_credit:
                // filte must run before the sum check because it is what recomputes sum.
                ArrayList<CreditToGoods> tempList = filte(creditToGoodsArrayList);//筛选数量大于0的
                if (tempList.size() > 0) {
                    // For example, two items at 50 points with one item at 30 gives sum 2×50+1×30
                    // = 130. With a balance of 120, this shows the exceeded toast instead of
                    // sending.
                    if(sum<=integral){
                        new Thread(new setGoodsForCreditRun()).start();//兑换
                    }else {
                        Toast.makeText(context, "您使用的积分已超出", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "请至少选择一个物品", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    class MyOnClick implements View.OnClickListener {


        private TextView need_how_tv;
        private TextView goods_num;
        private CreditToGoods creditToGoods;
        private int postion;
        /**
         * Default cap per item. It drops to 1 for the life of this listener once a same-period
         * sibling is found.
         */
        private int limit = 9999;//数量限制

        MyOnClick(int postion) {
            this.postion = postion;
        }

        MyOnClick(CreditToGoods creditToGoods, TextView need_how_tv, TextView goods_num) {
            this.creditToGoods = creditToGoods;
            this.need_how_tv = need_how_tv;
            this.goods_num = goods_num;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.minus:
                    // The quantity never goes below 0, and the needed-points text is recomputed as
                    // quantity times unit points.
                    if (creditToGoods.getGoodsNumber() > 0) {
                        creditToGoods.setGoodsNumber(creditToGoods.getGoodsNumber() - 1);
                        goods_num.setText("" + creditToGoods.getGoodsNumber());
                        need_how_tv.setText("需要:" + creditToGoods.getGoodsNumber() * creditToGoods.getIntegral() + "积分");
                        // Other rows may show the same item object, so the whole list is redrawn.
                        myAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "已达到最小值", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.plus:
                    // Pressing plus zeroes every other item with the same begin and end dates. In
                    // that case this item is capped at one unit, so only one item per period can
                    // be chosen.
                    if (minusCount(creditToGoods)) {
                        limit = 1;
                    }
                    if (creditToGoods.getGoodsNumber() < limit) {
                        creditToGoods.setGoodsNumber(creditToGoods.getGoodsNumber() + 1);
                        goods_num.setText("" + creditToGoods.getGoodsNumber());
                        need_how_tv.setText("需要:" + creditToGoods.getGoodsNumber() * creditToGoods.getIntegral() + "积分");
                        myAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "已达到最大值", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    void openDialog() {
        add_dialog.setVisibility(View.GONE);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View menuDialogView = layoutInflater.inflate(R.layout.dialog_layout, null);
        menuDialogView.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling is the only way out, since the dialog is not cancelable. The
                // add_dialog button is shown again so the dialog can be reopened.
                dialogMenu.cancel();
                add_dialog.setVisibility(View.VISIBLE);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialogMenu = builder.create();
        dialogMenu.show();
        // Set after show() so the custom view replaces the layout the AlertDialog installs when it
        // is first shown.
        dialogMenu.setContentView(menuDialogView);
        dialogMenu.setCancelable(false);
        Window dialogWindow = dialogMenu.getWindow();
        dialogWindow.setWindowAnimations(R.style.my_style);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    ArrayList<CreditToGoods> filte(ArrayList<CreditToGoods> list) {
        ArrayList<CreditToGoods> temp = new ArrayList<CreditToGoods>();
        // sum is reset and rebuilt on every call, so it always matches the latest quantities. An
        // empty list leaves sum at 0 and returns an empty list.
        sum = 0;
        for (CreditToGoods c : list) {
            if (c.getGoodsNumber() > 0) {
                // An item with 3 units at 40 points adds 120 to sum.
                sum += c.getGoodsNumber()*c.getIntegral();
                temp.add(c);//筛选数量大于0的
            }
        }
        return temp;
    }

    // Resets other items with the same validity period; returns true if any were found
    boolean minusCount(CreditToGoods creditToGoods) {
        boolean flag = false;
        for (CreditToGoods c : creditToGoodsArrayList) {
            // The item itself is skipped by rid, so only its siblings with matching begin and end
            // dates are set to 0.
            if (!c.getRid().equals(creditToGoods.getRid()))
                if (c.getBegindate().equals(creditToGoods.getBegindate()) &&
                        c.getEnddate().equals(creditToGoods.getEnddate())) {
                    c.setGoodsNumber(0);
                    flag = true;
                }

        }
        return flag;
    }

    class MyAdapter extends BaseAdapter {

        ArrayList<CreditToGoods> list;

        MyAdapter(ArrayList<CreditToGoods> list) {
            this.list = list;
        }

        void setData(ArrayList<CreditToGoods> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CreditToGoods getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return list.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused, so every field and listener below is reset for the
            // current position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_credit_buy_list, null);
            }
            TextView credit_name = (TextView) convertView.findViewById(R.id.credit_name);
            TextView credit_integral = (TextView) convertView.findViewById(R.id.credit_integral);
            TextView need_how_tv = (TextView) convertView.findViewById(R.id.need_how_tv);
            TextView goods_num = (TextView) convertView.findViewById(R.id.goods_num);
            CreditToGoods creditToGoods = (CreditToGoods) list.get(position);

            credit_name.setText("" + creditToGoods.getGoodname());
            credit_integral.setText(creditToGoods.getIntegral() + "积分／次");
            need_how_tv.setText("需要:" + (creditToGoods.getGoodsNumber() * creditToGoods.getIntegral()) + "积分");
            goods_num.setText(String.valueOf(creditToGoods.getGoodsNumber()));
            // Fresh listeners bound to this position's item replace any left from a recycled row.
            // This keeps clicks from changing the wrong item.
            convertView.findViewById(R.id.plus).setOnClickListener(new MyOnClick(creditToGoods, need_how_tv, goods_num));
            convertView.findViewById(R.id.minus).setOnClickListener(new MyOnClick(creditToGoods, need_how_tv, goods_num));
            return convertView;
        }
    }

    /**
     * Total points of the current selection. It is written only by filte and read by the submit
     * check.
     */
    int sum = 0;

    class setGoodsForCreditRun implements Runnable {

        @Override
        public void run() {
            // The filtered list is rebuilt here on the worker thread, which also recomputes sum
            // from the same quantities.
            JSONObject object = JsonObjectService.
                    setCreditToGoods(accessTicket, uid, filte(creditToGoodsArrayList));
            Message msg = new Message();
            msg.what = 2;
            try {
                // If the URL cannot be built, obj stays null and the handler ignores the message.
                msg.obj = new HttpUrlConnectionService().doPost(object,
                        new URL("https://www.api-server.example/userservice/service/USERMSG0005"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // The message is sent even on failure, but case 2 does nothing with a null obj.
            handler.sendMessage(msg);
        }
    }

    class getGoodsForCreditRun implements Runnable {

        @Override
        public void run() {
            // The list request carries only the header built from the access ticket. The uid is
            // not sent.
            JSONObject object = JsonObjectService.onlyHeadJsonObj(accessTicket);
            Message msg = new Message();
            msg.what = 1;
            try {
                msg.obj = new HttpUrlConnectionService().doPost(object,
                        new URL("https://www.api-server.example/userservice/service/USERMSG0004"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            handler.sendMessage(msg);
        }
    }

    class getCreditRun implements Runnable {

        @Override
        public void run() {
            // The balance request uses the same header-only body as the goods request and reports
            // under code 0.
            JSONObject object = JsonObjectService.onlyHeadJsonObj(accessTicket);
            Message msg = new Message();
            msg.what = 0;
            try {
                msg.obj = new HttpUrlConnectionService().doPost(object,
                         new URL("https://www.api-server.example/userservice/service/USERP0001"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            handler.sendMessage(msg);
        }
    }


}
