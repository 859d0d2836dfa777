/*
 * Lists goods prices for the "塑" category in a ListView. onCreateView reads the stored uid and
 * adds a footer with its image hidden. If a connection exists, it starts GetPriceRun on a new
 * thread, which posts the HTTP response to handler. Only handler, on its own looper, parses the
 * JSON and installs MyAdapter. The background thread and the UI share uid, context and handler.
 */
package com.quadatec.client.activity.goodsInfoFragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.entity.GoodsType;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.util.Util;

import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class GoodsBagFragment extends Fragment {
    private ListView goods_list;
    private Context context;
    private String uid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_info_layout, container, false);
        context = getActivity();
        // If nothing is stored under "uid" in user_info, uid becomes an empty string, and it is
        // still sent with the request.
        uid = context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("uid", "");
        goods_list = (ListView) view.findViewById(R.id.goods_list);

        View foot = LayoutInflater.from(context).inflate(R.layout.foot_public_view, null);
        // The shared footer layout includes an image, and GONE hides it so it takes no space in
        // this list.
        foot.findViewById(R.id.goods_info_image).setVisibility(View.GONE);
        // The footer is added here, before the handler calls setAdapter; older Android versions
        // reject addFooterView after an adapter is set.
        goods_list.addFooterView(foot);

        // With no connection, no request is made, a toast is shown, and the list holds only the
        // footer.
        if (Util.checkConnection(context)) {
            new Thread(new GetPriceRun()).start();
            //http请求封装
        } else {
            Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * handleMessage may touch views there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // obj stays null when the request threw, and in that case neither the list nor
                    // a failure toast appears.
                    if (msg.obj != null) {
                        // Only a head equal to "成功" leads to parsing; any other head shows the
                        // price-download failure toast.
                        if (JsonAnalytical.checkHead(msg.obj.toString()).equals("成功")) {
                            List<GoodsType> goodsTypeList = JsonAnalytical.jsonGoodsType(msg.obj.toString());
                            goods_list.setAdapter(new MyAdapter(goodsTypeList));
                        } else {
                            Toast.makeText(context, "物品价格下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    //获取物品价格运行类
    class GetPriceRun implements Runnable {
        @Override
        public void run() {
            Message message = new Message();
            // what is set to 0 so that the handler's case 0 picks the message up.
            message.what = 0;
            JSONObject jsonObject;
            try {
                // The category key and uid form the request body; an exception here or in doPost
                // is only printed.
                jsonObject = JsonObjectService.getGoodsPrice("塑",uid);
                HttpUrlConnectionService httpUrlConnectionService = new HttpUrlConnectionService();
                message.obj = httpUrlConnectionService.doPost(jsonObject, new URL("https://www.recycle-shop.example/userservice/service/GOODS0008"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The message is sent even after an exception, with obj left null.
            handler.sendMessage(message);
        }
    }

    class MyAdapter extends BaseAdapter {
        List<GoodsType> goodsTypeList;

        MyAdapter(List<GoodsType> goodsTypeList) {
            this.goodsTypeList = goodsTypeList;
        }

        @Override
        public int getCount() {
            return goodsTypeList.size();
        }

        @Override
        public GoodsType getItem(int position) {
            return goodsTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id comes from the element's hashCode rather than from its position.
            return goodsTypeList.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A null convertView means a fresh row is inflated; a recycled row is reused, and both
            // TextViews are rebound on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.itme_goods_info_layout, null);
            }
            TextView good_name = (TextView) convertView.findViewById(R.id.good_name);
            TextView price = (TextView) convertView.findViewById(R.id.price);

            good_name.setText(goodsTypeList.get(position).getGoodsname());
            // The price reads "¥", then nowprice, a full-width slash, then unit; for example, 0.8
            // and kg give "¥0.8／kg".
            price.setText("¥" + goodsTypeList.get(position).getNowprice()
                    + "／" + goodsTypeList.get(position).getUnit());
            return convertView;
        }
    }
}
