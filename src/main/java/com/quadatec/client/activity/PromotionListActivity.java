/*
 * Shows one of three promotion lists, chosen by the "type" intent extra, fetched from a remote
 * service and shown in a ListView. onCreate sets a title and starts a worker thread running one of
 * three Runnables. Each Runnable posts a JSON request with a different code and sends the raw
 * reply to handler under its own message code. handler runs on the main thread: it hides the
 * progress view, checks the reply head, parses the reply into promotionList, and either installs a
 * MyAdapter or shows the empty-data view. MyAdapter loads each row's image from its URL and
 * attaches a MyOnclick that opens PromotionActivity with that promotion.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.entity.Promotion;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.util.Util;
import com.lidroid.xutils.BitmapUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class PromotionListActivity extends Activity {

    /**
     * These are the what values of the list replies: getpromotion answers "will", getpromotion2
     * answers "complete" and getpromotion3 answers "processing".
     */
    private static final int getpromotion = 1;
    private static final int getpromotion2 = 2;
    private static final int getpromotion3 = 3;

    /**
     * What value for an image reply, which carries a Bitmap in obj and the promotion aid in its
     * data Bundle; it is kept distinct from the three list codes (1 to 3).
     */
    private static final int SUCCESS_GETPROMOTION = 0;
    Context context;
    /**
     * Replaced on each successful list reply, and also searched by the image branch to find the
     * row to update.
     */
    List<Promotion> promotionList;
    private ListView listView;
    private TextView none_data;
    private View progressView;
    private MyAdapter myAdapter;

    /**
     * Built in a field initializer, so on the thread that creates the Activity; the no-argument
     * Handler binds to that thread's Looper, which lets every branch below touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //加载促销图片的返回handler处理业务
                case SUCCESS_GETPROMOTION:
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        String aid = bundle.getString("promotion");
                        // Each row whose aid equals the sent aid gets the bitmap, and the adapter
                        // is refreshed once per match; a null aid or a null bitmap updates
                        // nothing.
                        if (promotionList != null) {
                            for (int i = 0; i < promotionList.size(); i++) {
                                if (aid != null && aid.equals(promotionList.get(i).getAid()) && msg.obj != null) {
                                    promotionList.get(i).setBitmap((Bitmap) msg.obj);
                                    myAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    break;
                // This case and the two below do the same work; only the what code differs,
                // depending on which runnable sent the reply.
                case getpromotion3:
                    progressView.setVisibility(View.GONE);
                    // A null obj, for example when building the URL threw in the runnable, hides
                    // the progress view but leaves both the list and the empty view as they were.
                    if (msg.obj != null) {
                        String reStr = JsonAnalytical.checkHead(msg.obj.toString());
                        // Only the head verdict "成功" leads to parsing; any other head shows the
                        // empty view.
                        if (reStr.equals("成功")) {
                            promotionList = JsonAnalytical.getPromotions(msg.obj.toString());
                            // A null parse result changes nothing beyond hiding the progress view;
                            // an empty list shows the empty view; otherwise a new adapter is built
                            // over the parsed list.
                            if (promotionList != null) {
                                if (promotionList.size() <= 0) {
                                    none_data.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                } else {
                                    myAdapter = new MyAdapter(promotionList);
                                    listView.setAdapter(myAdapter);
                                    none_data.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            none_data.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case getpromotion2:
                    progressView.setVisibility(View.GONE);
                    if (msg.obj != null) {
                        String reStr = JsonAnalytical.checkHead(msg.obj.toString());
                        if (reStr.equals("成功")) {
                            promotionList = JsonAnalytical.getPromotions(msg.obj.toString());
                            if (promotionList != null) {
                                if (promotionList.size() <= 0) {
                                    none_data.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                } else {
                                    myAdapter = new MyAdapter(promotionList);
                                    listView.setAdapter(myAdapter);
                                    none_data.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            none_data.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case getpromotion:
                    progressView.setVisibility(View.GONE);
                    if (msg.obj != null) {
                        String reStr = JsonAnalytical.checkHead(msg.obj.toString());
                        if (reStr.equals("成功")) {
                            promotionList = JsonAnalytical.getPromotions(msg.obj.toString());
                            if (promotionList != null) {
                                if (promotionList.size() <= 0) {
                                    none_data.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                } else {
                                    myAdapter = new MyAdapter(promotionList);
                                    listView.setAdapter(myAdapter);
                                    none_data.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            none_data.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_list);
        context = this;
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressView = findViewById(R.id.progress);
        // Hidden by default, so an unknown or missing type leaves no spinner showing.
        progressView.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.promotion_list);
        none_data = (TextView) findViewById(R.id.none_data);
        TextView textView = (TextView) findViewById(R.id.title);
        // Only "will", "processing" and "complete" start a request; any other value or a missing
        // extra leaves an empty screen with the layout's own title.
        String type = getIntent().getStringExtra("type");
        if (type != null) {
            if (type.equals("will")) {
                textView.setText("预告");
                if (Util.checkConnection(context)) {
                    new Thread(new getPromotionRun1()).start();
                    // Showing the spinner after start is fine: the reply is handled through
                    // handler on this same thread, so it cannot run before onCreate returns.
                    progressView.setVisibility(View.VISIBLE);
                } else {
                    // With no connection no thread starts, and the progress view stays hidden.
                    Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
                }
            } else if (type.equals("processing")) {
                textView.setText("进行中");
                if (Util.checkConnection(context)) {
                    new Thread(new getPromotionRun()).start();
                    progressView.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
                }
            } else if (type.equals("complete")) {
                textView.setText("往期");
                if (Util.checkConnection(context)) {
                    new Thread(new getPromotionRun2()).start();
                    progressView.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Sends request code "0" (the other two runnables send "1" and "2") to the same URL. The post
     * runs off the main thread, and the raw reply reaches the UI only through handler, tagged
     * getpromotion3.
     */
    class getPromotionRun implements Runnable {
        @Override
        public void run() {
            JSONObject object = JsonObjectService.getPromotion("0");
            Message msg = new Message();
            msg.what = getpromotion3;
            try {
                msg.obj = new HttpUrlConnectionService().doPost(object, new URL("http://www.shop-service.example/userservice/service/NOTICE0001"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            handler.sendMessage(msg);
        }
    }

    class getPromotionRun2 implements Runnable {
        @Override
        public void run() {
            JSONObject object = JsonObjectService.getPromotion("1");
            Message msg = new Message();
            msg.what = getpromotion2;
            try {
                msg.obj = new HttpUrlConnectionService().doPost(object, new URL("http://www.shop-service.example/userservice/service/NOTICE0001"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            handler.sendMessage(msg);
        }
    }

    class getPromotionRun1 implements Runnable {
        @Override
        public void run() {
            JSONObject object = JsonObjectService.getPromotion("2");
            Message msg = new Message();
            msg.what = getpromotion;
            try {
                msg.obj = new HttpUrlConnectionService().doPost(object, new URL("http://www.shop-service.example/userservice/service/NOTICE0001"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            handler.sendMessage(msg);
        }
    }

    /**
     * 促销条目的点击监听器
     */
    class MyOnclick implements View.OnClickListener {
        /**
         * The promotion this row stands for, fixed when getView binds the row.
         */
        Promotion promotion;

        MyOnclick(Promotion promotion) {
            this.promotion = promotion;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Clearing the bitmap keeps the image out of the serialized extra; because this is the
            // same object held in the list, the row's stored bitmap is cleared too.
            promotion.setBitmap(null);
            bundle.putSerializable("promotion", promotion);
            intent.putExtras(bundle);
            // PromotionActivity receives the promotion in the extras under the key "promotion".
            intent.setClass(context, PromotionActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Produces an image reply for handler's SUCCESS_GETPROMOTION branch.
     */
    class loadImageRun implements Runnable {
        int position;
        String url;
        Promotion promotion;

        loadImageRun(String url, int position) {
            this.url = url;
            this.position = position;
        }

        loadImageRun(Promotion promotion) {
            this.promotion = promotion;
        }

        @Override
        public void run() {
            // Fetches the bitmap from the promotion's image URL and tags the message with the
            // promotion's aid, so handler can find the matching row.
            Message msg = new Message();
            msg.what = SUCCESS_GETPROMOTION;
            Bundle bundle = new Bundle();
            msg.obj = HttpUrlConnectionService.getHttpBitmap(promotion.getImageurl());
            bundle.putString("promotion", promotion.getAid());
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    class MyAdapter extends BaseAdapter {
        List<Promotion> promotionList;
        /**
         * One BitmapUtils per adapter, created from the activity context when the adapter is
         * built.
         */
        BitmapUtils bitmapUtils = new BitmapUtils(context);

        MyAdapter(List<Promotion> promotionList) {
            this.promotionList = promotionList;
        }

        @Override
        public int getCount() {
            return promotionList.size();
        }

        @Override
        public Promotion getItem(int position) {
            return promotionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is Promotion.hashCode widened to long, so items with equal hashes share
            // an id.
            return promotionList.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled row views are reused; only new ones are inflated, and none is attached to a
            // parent here.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.itme_promotion_view, null);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.image_promotion);
            Promotion promotion = promotionList.get(position);

            // BitmapUtils.display loads the image from the URL into the view; rows with a null URL
            // skip this step.
            if (promotion.getImageurl() != null) {
                bitmapUtils.display(imageView, promotion.getImageurl());
            }

            // The listener is set on every bind, so a recycled view opens the promotion it now
            // shows rather than the one it showed before.
            convertView.setOnClickListener(new MyOnclick(promotion));
            return convertView;
        }

    }

}
