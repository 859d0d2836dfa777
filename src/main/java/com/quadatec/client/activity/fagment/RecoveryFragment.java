/*
 * Runs the recycling home screen: a grid of goods tiles that open a price page, a header that
 * shows the saved user name or a login prompt, and an auto-scrolling promotion carousel. When the
 * view is first built, a worker thread posts promotions and the result goes to the main-thread
 * handler. The handler replaces the stored promotions and starts one download thread per banner
 * image. Each finished image comes back through the same handler and is appended as a carousel
 * page with its own indicator dot. A Timer posts a tick every three seconds to flip the page, and
 * is cancelled on destroy.
 */
package com.quadatec.client.activity.fagment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.client.R;
import com.quadatec.client.activity.GoodsPriceActivity;
import com.quadatec.client.activity.OurTeamActivity;
import com.quadatec.client.activity.PromotionActivity;
import com.quadatec.client.activity.RegisterActivity;
import com.quadatec.client.activity.WebViewActivity;
import com.quadatec.client.activity.goodsInfoActivity.GoodsInfoActivity;
import com.quadatec.client.dbService.entityDbService.PromotionService;
import com.quadatec.client.entity.Promotion;
import com.quadatec.client.http.HttpUrlConnectionService;
import com.quadatec.client.json.JsonAnalytical;
import com.quadatec.client.json.JsonObjectService;
import com.quadatec.client.util.Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 首页 ---》回收模块
 */

public class RecoveryFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept across view re-creation so that init runs only once per fragment instance.
     */
    private View                   rootView;
    private Context context;
    private ViewPager vp;
    private ArrayList<View> list;
    private TextView usernameTv;
    private String user_name;
    private RadioGroup radioGroup;
    RadioGroup.LayoutParams params_rb;
    private Drawable drawable;
    private MyPageAdapter myPageAdapter;
    /**
     * Carousel counter driven by the timer tick; a user swipe does not update it.
     */
    int current = 0;
    private SharedPreferences preferences;
    private PromotionService      promotionService;
    /**
     * Image URLs in page order after the two static pages; index 0 holds an empty placeholder, so
     * page n maps to index n-1 for n of 2 or more.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private ArrayList<Promotion>  promotions;
    /**
     * Banner promotions collected by initBitmap in request order, which may differ from the order
     * in which images arrive.
     */
    private ArrayList<Promotion>  promotionsTmpe=new ArrayList<>();
    private View progressView;
    private Timer timer;

    /**
     * Created while the fragment is constructed on the main thread, so every case runs on the UI
     * thread even when the message was sent by a worker or Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Promotions response: parse it, replace the stored copy, then start loading
                // banner images.
                case 0:
                    progressView.setVisibility(View.GONE);
                    if (msg.obj != null) {
                        String result = JsonAnalytical.checkHead(msg.obj.toString());
                        if (result.equals("成功")) {
                            promotions = JsonAnalytical.getPromotions(msg.obj.toString());
                            // The stored promotions are deleted only when the new list is
                            // non-empty, so an empty response keeps the previous rows.
                            if (promotions.size() > 0) {
                                promotionService.delete();
                            }
                            for (Promotion p : promotions) {
                                promotionService.insertMessage(p);
                            }
                            initBitmap();

                        } else {
                            Toast.makeText(context, "目前没有活动信息", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    // 轮播图自动翻页，到最后一页时回到第一页
                    if (vp.getCurrentItem() == list.size() - 1) {
                        current = 0;
                        vp.setCurrentItem(current);
                    } else {
                        // Post-increment shows the page at the old value of current, then advances
                        // it.
                        vp.setCurrentItem(current++);
                    }
                    break;
                case 2:
                    // 图片下载完成，加入轮播图并添加对应的指示点
                    if (msg.obj != null) {
                        Bundle b = msg.getData();
                        // The URL and the page are appended in the same step, so URL index and
                        // page index stay paired whatever order the downloads finish in.
                        urlList.add(b.getString("url"));
                        myPageAdapter.setdata(urlList);
                        Bitmap bitmap = (Bitmap) msg.obj;
                        ImageView imageView = new ImageView(context);

                        imageView.setImageBitmap(bitmap);
                        list.add(imageView);
                        myPageAdapter.notifyDataSetChanged();

                        RadioButton tempButton = new RadioButton(context);
                        tempButton.setBackgroundResource(R.drawable.selector_btn_cycle_blue);
                        tempButton.setButtonDrawable(drawable);
                        tempButton.setPadding(10, 10, 10, 10);
                        radioGroup.addView(tempButton, params_rb);
                    }
                    break;
                // Same parsing and storage as case 0, without hiding the progress view or loading
                // images.
                case 3:
                    if (msg.obj != null) {
                        String result = JsonAnalytical.checkHead(msg.obj.toString());
                        if (result.equals("成功")) {
                            promotions = JsonAnalytical.getPromotions(msg.obj.toString());
                            if (promotions.size() > 0) {
                                promotionService.delete();
                            }
                            for (Promotion p : promotions) {
                                promotionService.insertMessage(p);
                            }
                        } else {
                            Toast.makeText(context, "目前没有活动信息", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Inserts the parsed promotions without deleting the stored ones first.
                case 4:
                    if (msg.obj != null) {
                        String result = JsonAnalytical.checkHead(msg.obj.toString());
                        if (result.equals("成功")) {
                            promotions = JsonAnalytical.getPromotions(msg.obj.toString());
                            if (promotions.size() > 0) {
                            }
                            for (Promotion p : promotions) {
                                promotionService.insertMessage(p);
                            }
                        } else {
                            Toast.makeText(context, "目前没有活动信息", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }


        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context=getActivity();
        // A reused view may still be attached to the previous container; Android refuses to add a
        // view that already has a parent, so it is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_recovery, container, false);
            init(rootView,inflater);
        }

        return rootView;
    }
    void init(View rootview,LayoutInflater inflater){
        ImageView goods_bottle = (ImageView) rootview.findViewById(R.id.goods_bottle);
        goods_bottle.setOnClickListener(this);
        ImageView goods_paper = (ImageView) rootview.findViewById(R.id.goods_paper);
        goods_paper.setOnClickListener(this);
        ImageView goods_newspaper = (ImageView) rootview.findViewById(R.id.goods_newspaper);
        goods_newspaper.setOnClickListener(this);
        ImageView goods_bag = (ImageView) rootview.findViewById(R.id.goods_bag);
        goods_bag.setOnClickListener(this);
        ImageView banana = (ImageView) rootview.findViewById(R.id.banana);
        banana.setOnClickListener(this);
        ImageView goods_box = (ImageView) rootview.findViewById(R.id.goods_box);
        goods_box.setOnClickListener(this);
        ImageView goods_foam = (ImageView) rootview.findViewById(R.id.goods_foam);
        goods_foam.setOnClickListener(this);
        ImageView goods_tv = (ImageView) rootview.findViewById(R.id.goods_tv);
        goods_tv.setOnClickListener(this);
        progressView=rootview.findViewById(R.id.progress);
        progressView.setVisibility(View.GONE);

        // Sets the tile images through the shared utility instead of the layout.
        Util.setBackgroundView(goods_bottle,context,R.drawable.homepage_goods_bottle);
        Util.setBackgroundView(goods_paper,context,R.drawable.homepage_goods_paper);
        Util.setBackgroundView(goods_newspaper,context,R.drawable.homepage_goods_book);
        Util.setBackgroundView(goods_bag,context,R.drawable.homepage_goods_bag);
        Util.setBackgroundView(banana,context,R.drawable.homepage_goods_banana_box);
        Util.setBackgroundView(goods_box,context,R.drawable.homepage_goods_box);
        Util.setBackgroundView(goods_foam,context,R.drawable.homepage_goods_foam);
        Util.setBackgroundView(goods_tv,context,R.drawable.homepage_goods_tv);


        rootview.findViewById(R.id.top_ll).setOnClickListener(this);
        radioGroup = (RadioGroup) rootview.findViewById(R.id.rg);
        usernameTv = (TextView) rootview.findViewById(R.id.user_name);
        preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);

        promotionService = new PromotionService(context);
        // Converts dp to pixels; at density 2.0 each dot is 16 by 16 px with 12 px margins.
        float density = getResources().getDisplayMetrics().density;
        params_rb = new RadioGroup.LayoutParams((int) (8 * density), (int) (8 * density));
        int topMargin = (int) (6 * density);
        int leftMargin = (int) (6 * density);
        int rightMargin = (int) (6 * density);
        int bottomMargin = (int) (6 * density);
        params_rb.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

        drawable = getResources().getDrawable(R.color.ttt);
        vp = (ViewPager) rootview.findViewById(R.id.viewpager);
        // The first dot starts checked to match page 0; it uses a transparent button drawable,
        // while the others use R.color.ttt.
        RadioButton tempButton = new RadioButton(context);
        tempButton.setPadding(10, 10, 10, 10);
        tempButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        tempButton.setBackgroundResource(R.drawable.selector_btn_cycle_blue);
        RadioButton tempButton1 = new RadioButton(context);
        tempButton1.setBackgroundResource(R.drawable.selector_btn_cycle_blue);
        tempButton1.setButtonDrawable(drawable);
        list = new ArrayList<>();
        // Two static pages come before any downloaded banner, which is why banner clicks subtract
        // one from the page index.
        list.add(inflater.inflate(R.layout.fragment_1, null));
        list.add(inflater.inflate(R.layout.fragment_2, null));



        radioGroup.addView(tempButton, params_rb);
        radioGroup.addView(tempButton1, params_rb);
        tempButton.setChecked(true);
        // Placeholder that shifts downloaded URLs by one, so the first banner URL sits at index 1
        // and belongs to page 2.
        urlList.add("");



        myPageAdapter = new MyPageAdapter(list, urlList);
        vp.setAdapter(myPageAdapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assumes one dot per page in the same order, as both are appended together in
                // init and handler case 2.
                RadioButton rb = (RadioButton) radioGroup.getChildAt(position);

                rb.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The request, and the progress view, happen only when a connection is available.
        if (Util.checkConnection(context)) {
            new Thread(new getPromotionRun()).start();
            progressView.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
        }

        timer = new Timer();
        // No initial delay and a 3000 ms period; the tick runs on the Timer thread and only posts
        // message 1, leaving page changes to the main thread.
        timer.schedule(new MyTask(), 0, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and dropping queued ticks keeps the handler from paging a destroyed
        // view.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeMessages(1);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on each resume, so a login done in another activity shows when the user returns; an
        // empty string means nobody is logged in.
        user_name = preferences.getString("user_name","");
        if(!user_name.equals("")){
            usernameTv.setText(" "+user_name);
        }else usernameTv.setText("立即登录");
    }
    /**
     * Starts one thread per promotion whose banner flag is "1", numbering them in list order;
     * images arrive in whatever order the downloads finish.
     */
    void initBitmap(){
        if (promotions != null) {
            int j = 0;
            for (int i = 0; i < promotions.size(); i++) {
                if (promotions.get(i).getIsbanner().equals("1")) {
                    promotionsTmpe.add(promotions.get(i));
                    new Thread(new loadImageRun(promotions.get(i).getImageurl(), j++)).start();

                }

            }

        }
    }

    @Override
    public void onClick(View v) {
        // One intent to the price page is shared by all tiles, and the "type" extra tells that
        // page which goods were chosen.
        Intent intent = new Intent();
        intent.setClass(getActivity(), GoodsPriceActivity.class);
        switch (v.getId()) {
            case R.id.goods_paper:
                intent.putExtra("type", "goods_paper");
                startActivity(intent);
                break;
            case R.id.goods_box:
                intent.putExtra("type", "goods_box");
                startActivity(intent);
                break;
            case R.id.goods_newspaper:
                intent.putExtra("type", "goods_newspaper");
                startActivity(intent);
                break;
            case R.id.goods_tv:
                intent.putExtra("type", "goods_tv");
                startActivity(intent);
                break;
            case R.id.goods_bottle:
                intent.putExtra("type", "goods_bottle");
                startActivity(intent);
                break;
            case R.id.goods_bag:
                intent.putExtra("type", "goods_bag");
                startActivity(intent);
                break;
            case R.id.banana:
                intent.putExtra("type", "banana");
                startActivity(intent);
                break;
            case R.id.goods_foam:
                intent.putExtra("type", "goods_foam");
                startActivity(intent);
                break;
            case R.id.top_ll:
                // user_name was set in onResume, which runs before any click; when a user is
                // logged in, tapping the header does nothing.
                if(user_name.equals("")){
                    startActivity(new Intent(getActivity(),RegisterActivity.class));
                }
                break;
        }
    }
    /**
     * Holds the fragment's own list object, so pages appended by the handler raise getCount once
     * notifyDataSetChanged is called.
     */
    class MyPageAdapter extends PagerAdapter {
        ArrayList<View> list;
        ArrayList<String> urlList;


        MyPageAdapter(ArrayList<View> list, ArrayList<String> urlList) {
            this.list = list;
            this.urlList=urlList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The click listener is set again each time a page is created, bound to that page's
            // position.
            list.get(position).setOnClickListener(new MyPagerOnclick(position));
            container.addView(list.get(position));
            return list.get(position);
        }
        public void setdata(ArrayList<String> urlList){
            this.urlList=urlList;
        }
    }
    class getPromotionRun implements Runnable {

        @Override
        public void run() {
            // Builds the request body with argument "0", sends it, and posts the raw reply as
            // message 0.
            JSONObject jo = JsonObjectService.getPromotion("0");
            Message msg = new Message();
            msg.what = 0;

            try {
                msg.obj = new HttpUrlConnectionService().doPost(jo, new URL("http://www.recycle-app.example/userservice/service/NOTICE0001"));
            } catch (MalformedURLException e) {
                // When the URL cannot be built, obj stays null and the handler shows the network
                // error toast.
                e.printStackTrace();
            }
            handler.sendMessage(msg);
        }
    }
    class loadImageRun implements Runnable {
        String url;
        int postion;

        loadImageRun(String url, int postion) {
            this.url = url;
            this.postion = postion;
        }

        @Override
        public void run() {

            Message msg = new Message();
            msg.what = 2;
            Bundle b=new Bundle();
            b.putString("url",url);
            msg.setData(b);
            // Runs on its own thread; the URL is passed in the bundle so the handler can record it
            // beside the page.
            msg.obj = HttpUrlConnectionService.getHttpBitmap(url);
            handler.sendMessage(msg);
        }
    }
    class MyTask extends TimerTask {

        @Override
        public void run() {
            // Only posts the tick, because a TimerTask does not run on the UI thread.
            handler.sendEmptyMessage(1);
        }
    }
    /**
     * viewpager 布局的点击事件
     */
    class MyPagerOnclick implements View.OnClickListener {
        Promotion promotion;
        int postion;

        /**
         * Keeps a promotion; onClick works only from the position.
         */
        MyPagerOnclick(Promotion promotion) {
            this.promotion = promotion;
        }

        MyPagerOnclick(int postion) {
            this.postion = postion;
        }

        @Override
        public void onClick(View v) {
            // Pages 0 and 1 are the static pages; any later page is matched to a promotion by its
            // image URL.
            if(postion==0){
                startActivity(new Intent(context, WebViewActivity.class));
            }else if(postion==1){
                startActivity(new Intent(context, OurTeamActivity.class));
            }else{
                for(Promotion p:promotions){
                    // For page 3 this compares against urlList index 2, the second downloaded URL,
                    // and starts one activity for each promotion that matches.
                    if (p.getImageurl().equals(urlList.get(postion-1))){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("promotion", p);
                        intent.putExtras(bundle);
                        intent.setClass(context, PromotionActivity.class);
                        startActivity(intent);
                    }
                }
            }



        }
    }

    /**
     * Opens the goods info page with the given flag as the "flag" extra.
     */
    private void toInfo(String flag) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), GoodsInfoActivity.class);
        intent.putExtra("flag", flag);
        startActivity(intent);
    }
}
