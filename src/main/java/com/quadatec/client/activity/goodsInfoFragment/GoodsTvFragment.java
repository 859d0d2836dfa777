/*
 * Shows a price range for each appliance type instead of a single price. onCreateView saves the
 * context and ListView, adds a footer with its image hidden, and starts GetPriceRun when a
 * connection exists. GetPriceRun sends a request that takes no category or user id and posts the
 * raw reply to handler. handler validates the head and builds an Appliances list for MyAdapter,
 * which renders each type name with its lower and upper price. context and goods_list are set in
 * onCreateView before any of the other members read them.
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
import com.quadatec.client.entity.Appliances;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.util.Util;

import java.net.URL;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：价格中心：【彩电】
 */
public class GoodsTvFragment extends Fragment{

    private Context context;                //上下文
    private ListView goods_list;            //listview控件

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_goods_info_layout,container,false);
        context=getActivity();
        goods_list = (ListView) view.findViewById(R.id.goods_list);
        View foot= LayoutInflater.from(context).inflate(R.layout.foot_public_view,null);
        // The footer keeps the shared layout but hides its image, so no picture appears under the
        // list.
        foot.findViewById(R.id.goods_info_image).setVisibility(View.GONE);
        // The footer is added before the adapter, which older ListView versions require.
        // setAdapter happens only in handler.
        goods_list.addFooterView(foot);
        if (Util.checkConnection(context)){
            new Thread(new GetPriceRun()).start();
        }else{
            // With no connection, nothing is fetched, and the list holds only the footer.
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
                JSONObject jsonObject= JsonObjectService.getGoodsTvPrice();
                // Unlike the category lists, this call uses a separate service and a request built
                // without arguments. On an exception, obj stays null.
                message.obj=new HttpUrlConnectionService().doPost(jsonObject, new URL("http://www.price-center.example/userservice/service/GOODS0006"));
            }catch (Exception e){
                e.printStackTrace();
            }
            // A message is sent whether or not the request succeeded. A null obj is skipped by
            // handleMessage without a toast.
            handler.sendMessage(message);
        }
    }

    /**
     * handler is created with the fragment, so it runs on that thread's Looper, where the adapter
     * is installed.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    if (msg.obj!=null){
                        String head= JsonAnalytical.checkHead(msg.obj.toString());
                        // The reply is parsed into Appliances only for the success head. Any other
                        // head shows the download-failure toast.
                        if (head.equals("成功")){
                            List<Appliances> appliancesList=JsonAnalytical.getAppliancesPrice(msg.obj.toString());
                            goods_list.setAdapter(new MyAdapter(appliancesList));
                        }else{
                            Toast.makeText(context,"物品价格下载失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };



    class MyAdapter extends BaseAdapter{

        List<Appliances> appliancesList;

        MyAdapter(List<Appliances> appliancesList){
            this.appliancesList=appliancesList;
        }


        @Override
        public int getCount() {
            return appliancesList.size();
        }

        @Override
        public Appliances getItem(int position) {
            return appliancesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the element's hashCode, not its index.
            return appliancesList.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView==null){
                // A supplied convertView is reused, and a row is inflated only when it is null.
                convertView=LayoutInflater.from(context).inflate(R.layout.itme_goods_info_layout,null);
            }
            TextView good_name= (TextView) convertView.findViewById(R.id.good_name);
            TextView price= (TextView) convertView.findViewById(R.id.price);
            good_name.setText(appliancesList.get(position).getTypename());
            // With lowerPrice 800, upperPrice 1200 and unit set, this shows ¥800 ~ ¥1200／set.
            price.setText("¥"+appliancesList.get(position).getLowerPrice()+" ~ ¥"+appliancesList.get(position).getUpperPrice()+"／"+appliancesList.get(position).getUnit());
            return convertView;
        }
    }
}
