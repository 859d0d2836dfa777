/*
 * Loads the price list for one goods category and adds a category picture as the list footer.
 * onCreateView records the context, the saved uid and the ListView, then starts GetPriceRun on a
 * new thread if a connection is present. GetPriceRun posts this category and uid to the price
 * service and always sends one what=0 message to handler, with the reply string or null. handler
 * checks the head and, on success, sets a MyAdapter over the parsed GoodsType items. The fields
 * are written in onCreateView and read afterwards by the worker, the handler and the adapter.
 */
package com.quadatec.client.activity.goodsInfoFragment;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

/**
 * 功能：价格中心：【纸箱】
 */
public class GoodsPaperFragment extends Fragment {

    private Context context;                //上下文
    private ListView goods_list;            //listview控件
    private String uid;                     //用户ID

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_goods_info_layout,container,false);
        context=getActivity();
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // uid becomes an empty string if the user has none stored in user_info.
        uid = sp.getString("uid", "");
        goods_list = (ListView) view.findViewById(R.id.goods_list);
        View foot= LayoutInflater.from(context).inflate(R.layout.foot_public_view,null);
        ImageView goods_info_image= (ImageView) foot.findViewById(R.id.goods_info_image);
        // This picture is specific to the category. Categories without a picture hide the footer
        // image instead.
        Util.setBackgroundView(goods_info_image,context,R.drawable.goods_image_paper);
        goods_info_image.setVisibility(View.VISIBLE);
        // Footers have to be added before setAdapter on older ListView versions. The adapter is
        // set only after the reply arrives.
        goods_list.addFooterView(foot);
        if (Util.checkConnection(context)){
            new Thread(new GetPriceRun()).start();
        }else{
            // Without a connection, no request is made, so the list keeps just its footer.
            Toast.makeText(context,"无网络",Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    class GetPriceRun implements Runnable{
        @Override
        public void run() {
            Message message=new Message();
            message.what=0;
            try{
                JSONObject jsonObject= JsonObjectService.getGoodsPrice("纸箱",uid);
                message.obj=new HttpUrlConnectionService().doPost(jsonObject, new URL("https://www.price-center.example/userservice/service/GOODS0008"));
            }catch (Exception e){
                e.printStackTrace();
            }
            // One message is always sent. If the request threw, obj is null and the handler
            // ignores it with no toast.
            handler.sendMessage(message);
        }
    }

    /**
     * handler is built when the fragment is constructed and tied to that thread's Looper. The
     * worker thread uses it to move the result onto that thread before touching views.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    if (msg.obj!=null){
                        String head= JsonAnalytical.checkHead(msg.obj.toString());
                        // Only the success head leads to parsing. Every other head shows a
                        // download-failure toast.
                        if (head.equals("成功")){
                            List<GoodsType> goodsTypeList=JsonAnalytical.jsonGoodsType(msg.obj.toString());
                            goods_list.setAdapter(new MyAdapter(goodsTypeList));
                        }else{
                            Toast.makeText(context,"物品价格下载失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };



    class MyAdapter extends BaseAdapter {

        List<GoodsType> goodsTypeList;

        MyAdapter(List<GoodsType> goodsTypeList){
            this.goodsTypeList=goodsTypeList;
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
            // Ids are derived from the item's hashCode, not from its position.
            return goodsTypeList.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // An existing row view is reused when one is passed in, and a new one is inflated only
            // when convertView is null.
            if (convertView==null){
                convertView=LayoutInflater.from(context).inflate(R.layout.itme_goods_info_layout,null);
            }
            TextView good_name= (TextView) convertView.findViewById(R.id.good_name);
            TextView price= (TextView) convertView.findViewById(R.id.price);
            good_name.setText(goodsTypeList.get(position).getGoodsname());
            // An item with nowprice 2.4 and unit kg displays ¥2.4／kg.
            price.setText("¥"+goodsTypeList.get(position).getNowprice()+"／"+goodsTypeList.get(position).getUnit());
            return convertView;
        }
    }
}
