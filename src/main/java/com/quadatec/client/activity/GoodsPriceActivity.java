/*
 * Shows recyclable item categories as eight icons above a shared content area. Tapping an icon
 * swaps that category's fragment into R.id.content, shows the tapped icon's pressed drawable, puts
 * the other seven back to normal, and rewrites the title. onCreate reads an optional "type" extra
 * to choose the first fragment, using the same icon and title pairs as onClick. Each fragment
 * field is filled the first time its category is chosen and then reused. A back button finishes
 * the activity, and a next button opens ChooseTimeAndAddressActivity.
 */
package com.quadatec.client.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadatec.client.R;
import com.quadatec.client.activity.goodsInfoFragment.GoodsBagFragment;
import com.quadatec.client.activity.goodsInfoFragment.GoodsBananaFragment;
import com.quadatec.client.activity.goodsInfoFragment.GoodsBottleFragment;
import com.quadatec.client.activity.goodsInfoFragment.GoodsBoxFragment;
import com.quadatec.client.activity.goodsInfoFragment.GoodsFoamFragment;
import com.quadatec.client.activity.goodsInfoFragment.GoodsNewsPaperFragment;
import com.quadatec.client.activity.goodsInfoFragment.GoodsPaperFragment;
import com.quadatec.client.activity.goodsInfoFragment.GoodsTvFragment;
import com.quadatec.client.util.MyActivityManage;
import com.quadatec.client.util.Util;

/**
 * 物品价格与说明
 */

public class GoodsPriceActivity extends Activity implements View.OnClickListener {

    // Activity Context
    private Context context;

    // 屏幕顶部标题
    private TextView content_title;

    // 瓶子图标
    private ImageView goods_bottle;

    // 纸板图标
    private ImageView goods_paper;

    // 书报图标
    private ImageView goods_newspaper;

    // 塑料袋图标
    private ImageView goods_bag;

    // 果箱图标
    private ImageView banana;

    // 塑料箱图标
    private ImageView goods_box;

    // 泡沫图标
    private ImageView goods_foam;

    // 家电
    private ImageView goods_tv;

    // Activity中Fragment管理对象
    private FragmentManager fragmentManager;

    // 瓶子碎片视图
    private GoodsBottleFragment goodsBottleFragment;

    // 纸板碎片视图
    private GoodsPaperFragment goodsPaperFragment;

    // 书报碎片视图
    private GoodsNewsPaperFragment goodsNewsPaperFragment;

    // 塑料袋碎片视图
    private GoodsBagFragment goodsBagFragment;

    // 果箱碎片视图
    private GoodsBananaFragment goodsBananaFragment;

    // 塑料箱碎片视图
    private GoodsBoxFragment goodsBoxFragment;

    // 泡沫碎片视图
    private GoodsFoamFragment goodsFoamFragment;

    // 家电碎片视图
    private GoodsTvFragment goodsTvFragment;

    // 正文标题
    private String content_titleStr;


    /**
     * Binds the views, draws every icon unpressed, and wires the back and next buttons. It then
     * builds one fragment transaction from the "type" extra and commits it. Last, it registers the
     * activity with the MyActivityManage singleton.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null and the setOnClickListener calls throw.
        setContentView(R.layout.activity_goods_price);
        // Kept in a field so the anonymous listeners below can use the activity as a Context;
        // inside those listeners `this` means the listener, not the activity.
        context=this;

        // 实例化控件
        content_title=(TextView)findViewById(R.id.content_title);

        // All eight icons share this activity as their listener, so onClick tells them apart only
        // by view id. An icon added to the layout also needs a case in that switch.
        goods_bottle=(ImageView)findViewById(R.id.goods_bottle);
        goods_bottle.setOnClickListener(this);

        goods_paper=(ImageView)findViewById(R.id.goods_paper);
        goods_paper.setOnClickListener(this);

        goods_newspaper=(ImageView)findViewById(R.id.goods_newspaper);
        goods_newspaper.setOnClickListener(this);

        goods_bag=(ImageView)findViewById(R.id.goods_bag);
        goods_bag.setOnClickListener(this);

        banana=(ImageView)findViewById(R.id.banana);
        banana.setOnClickListener(this);

        goods_box=(ImageView)findViewById(R.id.goods_box);
        goods_box.setOnClickListener(this);

        goods_foam=(ImageView)findViewById(R.id.goods_foam);
        goods_foam.setOnClickListener(this);

        goods_tv=(ImageView)findViewById(R.id.goods_tv);
        goods_tv.setOnClickListener(this);

        // 设置背景图片
        Util.setBackgroundView(goods_bottle,context,R.drawable.homepage_goods_bottle);
        // Every icon starts with its normal drawable. The type branch below then redraws at most
        // one of them with its pressed version, so this loop of defaults must run first.
        Util.setBackgroundView(goods_paper,context,R.drawable.homepage_goods_paper);
        Util.setBackgroundView(goods_newspaper,context,R.drawable.homepage_goods_book);
        Util.setBackgroundView(goods_bag,context,R.drawable.homepage_goods_bag);
        Util.setBackgroundView(banana,context,R.drawable.homepage_goods_banana_box);
        Util.setBackgroundView(goods_box,context,R.drawable.homepage_goods_box);
        Util.setBackgroundView(goods_foam,context,R.drawable.homepage_goods_foam);
        Util.setBackgroundView(goods_tv,context,R.drawable.homepage_goods_tv);

        // 点击返回按钮关闭页面
        this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            // Ends only this activity; whatever screen launched it shows again.
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 点击下一步按钮进入选择时间和地址页面
        this.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            // The next step does not depend on the selected category: the same extras are sent
            // whatever icon is pressed.
            @Override
            public void onClick(View v) {
                // An Intent with no action; setClass below sets the explicit target.
                Intent intent=new Intent();
                // The fixed string "9999" goes under the "typeCode" key, so the next screen always
                // gets the same code from here.
                intent.putExtra("typeCode","9999");
                intent.setClass(context,ChooseTimeAndAddressActivity.class);
                startActivity(intent);
            }
        });

        // 通过fragment管理对象实例化事务处理
        fragmentManager=getFragmentManager();
        // One transaction collects the optional replace from the type branch. It is committed
        // further down even when no branch matched, and then it holds no operations.
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();

        // 获取intent携带过来的数据
        Intent intent=getIntent();
        // This is null when the launching Intent carried no "type" extra. In that case no fragment
        // is placed and the default title stays.
        String type=intent.getStringExtra("type");

        // 根据数据获取要显示的视图并更正用户界面
        content_titleStr="回收物及价格";
        // Each accepted string matches an icon's id name, and "banana" has no goods_ prefix. For
        // example, "goods_bag" creates the bag fragment, sets the title to "塑料" and presses the
        // bag icon. Any string not listed falls through, like null.
        if(type!=null){
            // Each branch does the same three things as the matching case in onClick: set the
            // title text, create and place the fragment, and press the icon. The fragment is
            // stored in its field, so a later tap on the same icon finds it already added.
            if(type.equals("goods_bottle")){
                content_titleStr="瓶子";
                goodsBottleFragment=new GoodsBottleFragment();
                fragmentTransaction.replace(R.id.content,goodsBottleFragment);
                Util.setBackgroundView(goods_bottle,context,R.drawable.homepage_goods_bottle_pressed);
            }else if(type.equals("goods_paper")){
                content_titleStr="纸板";
                goodsPaperFragment=new GoodsPaperFragment();
                fragmentTransaction.replace(R.id.content,goodsPaperFragment);
                Util.setBackgroundView(goods_paper,context,R.drawable.homepage_goods_paper_pressed);
            }else if(type.equals("goods_newspaper")){
                content_titleStr="书报";
                goodsNewsPaperFragment=new GoodsNewsPaperFragment();
                fragmentTransaction.replace(R.id.content,goodsNewsPaperFragment);
                Util.setBackgroundView(goods_newspaper,context,R.drawable.homepage_goods_book_pressed);
            }else if(type.equals("goods_bag")){
                content_titleStr="塑料";
                goodsBagFragment=new GoodsBagFragment();
                fragmentTransaction.replace(R.id.content,goodsBagFragment);
                Util.setBackgroundView(goods_bag,context,R.drawable.homepage_goods_bag_pressed);
            }else if(type.equals("banana")){
                content_titleStr="果箱";
                goodsBananaFragment=new GoodsBananaFragment();
                fragmentTransaction.replace(R.id.content,goodsBananaFragment);
                Util.setBackgroundView(banana,context,R.drawable.homepage_goods_banana_box_pressed);
            }else if(type.equals("goods_box")){
                content_titleStr="塑料筐";
                goodsBoxFragment=new GoodsBoxFragment();
                fragmentTransaction.replace(R.id.content,goodsBoxFragment);
                Util.setBackgroundView(goods_box,context,R.drawable.homepage_goods_box_pressed);
            }else if(type.equals("goods_foam")){
                content_titleStr="泡沫";
                goodsFoamFragment=new GoodsFoamFragment();
                fragmentTransaction.replace(R.id.content,goodsFoamFragment);
                Util.setBackgroundView(goods_foam,context,R.drawable.homepage_goods_foam_pressed);
            }else if(type.equals("goods_tv")){
                content_titleStr="家电";
                goodsTvFragment=new GoodsTvFragment();
                fragmentTransaction.replace(R.id.content,goodsTvFragment);
                Util.setBackgroundView(goods_tv,context,R.drawable.homepage_goods_tv_pressed);
            }
        }

        // The suffix is added once here for both paths. For example, type "goods_tv" gives
        // "家电价格一览". With no matching type, the default string gets the same suffix.
        content_title.setText(content_titleStr+"价格一览");

        // Commit schedules the transaction on the main thread. The fragment is attached after
        // onCreate returns, not right away.
        fragmentTransaction.commit();

        MyActivityManage mam=MyActivityManage.getInstance();
        mam.pushOneActivity(this);
    }

    // OnClickListener 回调方法，处理点击事件
    @Override
    public void onClick(View v) {
        // 通过fragment管理对象实例化事务处理
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        // A fresh transaction is begun on every click. It is committed only inside a case whose
        // fragment is not yet added. Tapping the icon that is already shown leaves it uncommitted,
        // and the content area is untouched.
        switch (v.getId()){
            // Each case follows one pattern. It sets the title text, creates the fragment the
            // first time, and swaps it in only if it is not already added. Then it redraws all
            // eight icons so that only the tapped one is pressed.
            case R.id.goods_paper:
                // 设置显示在Activity顶部的标题
                content_titleStr="纸板";

                // 实例化纸板碎片
                if(goodsPaperFragment==null){
                    // The instance is kept in the field, so later taps reuse the same fragment
                    // object instead of building a new one each time.
                    goodsPaperFragment=new GoodsPaperFragment();
                }

                // 如果碎片没有被添加到Activity中，那么显示碎片，并修改其他碎片图标为未选中状态
                if(!goodsPaperFragment.isAdded()){
                    // replace removes whatever fragment is in R.id.content, so one category shows
                    // at a time. The fragment it removes reports isAdded false afterwards, so
                    // tapping that icon again swaps it back in.
                    fragmentTransaction.replace(R.id.content,goodsPaperFragment);
                    fragmentTransaction.commit();
                    // All eight icons are redrawn, not just the one that was pressed before, so no
                    // field needs to track the previous selection.
                    Util.setBackgroundView(goods_bottle,context,R.drawable.homepage_goods_bottle);
                    Util.setBackgroundView(goods_paper,context,R.drawable.homepage_goods_paper_pressed);
                    Util.setBackgroundView(goods_newspaper,context,R.drawable.homepage_goods_book);
                    Util.setBackgroundView(goods_bag,context,R.drawable.homepage_goods_bag);
                    Util.setBackgroundView(banana,context,R.drawable.homepage_goods_banana_box);
                    Util.setBackgroundView(goods_box,context,R.drawable.homepage_goods_box);
                    Util.setBackgroundView(goods_foam,context,R.drawable.homepage_goods_foam);
                    Util.setBackgroundView(goods_tv,context,R.drawable.homepage_goods_tv);
                }
                break;
            // The plastic crate case keeps the same order: the title, the lazy fragment, then a
            // replace and icon redraw only when the fragment is not shown.
            case R.id.goods_box:
                content_titleStr="塑料筐";
                if(goodsBoxFragment==null){
                    goodsBoxFragment =new GoodsBoxFragment();
                }
                // When this crate fragment is already in the container, nothing is replaced and
                // the icons keep their current drawables.
                if(!goodsBoxFragment.isAdded()){
                    fragmentTransaction.replace(R.id.content, goodsBoxFragment);
                    fragmentTransaction.commit();
                    Util.setBackgroundView(goods_bottle,context,R.drawable.homepage_goods_bottle);
                    Util.setBackgroundView(goods_paper,context,R.drawable.homepage_goods_paper);
                    Util.setBackgroundView(goods_newspaper,context,R.drawable.homepage_goods_book);
                    Util.setBackgroundView(goods_bag,context,R.drawable.homepage_goods_bag);
                    Util.setBackgroundView(banana,context,R.drawable.homepage_goods_banana_box);
                    Util.setBackgroundView(goods_box,context,R.drawable.homepage_goods_box_pressed);
                    Util.setBackgroundView(goods_foam,context,R.drawable.homepage_goods_foam);
                    Util.setBackgroundView(goods_tv,context,R.drawable.homepage_goods_tv);
                }
                break;
            // The books and newspapers case is guarded the same way as the paper case.
            case R.id.goods_newspaper:
                content_titleStr="书报";
                if(goodsNewsPaperFragment==null){
                    goodsNewsPaperFragment =new GoodsNewsPaperFragment();
                }
                if(!goodsNewsPaperFragment.isAdded()){
                    fragmentTransaction.replace(R.id.content, goodsNewsPaperFragment);
                    fragmentTransaction.commit();
                    Util.setBackgroundView(goods_bottle,context,R.drawable.homepage_goods_bottle);
                    Util.setBackgroundView(goods_paper,context,R.drawable.homepage_goods_paper);
                    Util.setBackgroundView(goods_newspaper,context,R.drawable.homepage_goods_book_pressed);
                    Util.setBackgroundView(goods_bag,context,R.drawable.homepage_goods_bag);
                    Util.setBackgroundView(banana,context,R.drawable.homepage_goods_banana_box);
                    Util.setBackgroundView(goods_box,context,R.drawable.homepage_goods_box);
                    Util.setBackgroundView(goods_foam,context,R.drawable.homepage_goods_foam);
                    Util.setBackgroundView(goods_tv,context,R.drawable.homepage_goods_tv);
                }
                break;
            // In the appliance case, the R.id.goods_tv icon is the only one drawn pressed.
            case R.id.goods_tv:
                content_titleStr="家电";
                if(goodsTvFragment==null){
                    goodsTvFragment =new GoodsTvFragment();
                }
                // This fragment is not added on the first tap, or when another category replaced
                // it since. In both cases it goes back into R.id.content.
                if(!goodsTvFragment.isAdded()){
                    fragmentTransaction.replace(R.id.content, goodsTvFragment);
                    fragmentTransaction.commit();
                    Util.setBackgroundView(goods_bottle,context,R.drawable.homepage_goods_bottle);
                    Util.setBackgroundView(goods_paper,context,R.drawable.homepage_goods_paper);
                    Util.setBackgroundView(goods_newspaper,context,R.drawable.homepage_goods_book);
                    Util.setBackgroundView(goods_bag,context,R.drawable.homepage_goods_bag);
                    Util.setBackgroundView(banana,context,R.drawable.homepage_goods_banana_box);
                    Util.setBackgroundView(goods_box,context,R.drawable.homepage_goods_box);
                    Util.setBackgroundView(goods_foam,context,R.drawable.homepage_goods_foam);
                    Util.setBackgroundView(goods_tv,context,R.drawable.homepage_goods_tv_pressed);
                }

                break;
            // The bottle case uses the same fragment field that onCreate fills when it is opened
            // with "goods_bottle". If this fragment was shown at startup, tapping bottle finds it
            // added and skips the replace.
            case R.id.goods_bottle:
                content_titleStr="瓶子";
                if(goodsBottleFragment==null){
                    goodsBottleFragment=new GoodsBottleFragment();
                }
                if(!goodsBottleFragment.isAdded()){
                    fragmentTransaction.replace(R.id.content,goodsBottleFragment);
                    fragmentTransaction.commit();
                    Util.setBackgroundView(goods_bottle,context,R.drawable.homepage_goods_bottle_pressed);
                    Util.setBackgroundView(goods_paper,context,R.drawable.homepage_goods_paper);
                    Util.setBackgroundView(goods_newspaper,context,R.drawable.homepage_goods_book);
                    Util.setBackgroundView(goods_bag,context,R.drawable.homepage_goods_bag);
                    Util.setBackgroundView(banana,context,R.drawable.homepage_goods_banana_box);
                    Util.setBackgroundView(goods_box,context,R.drawable.homepage_goods_box);
                    Util.setBackgroundView(goods_foam,context,R.drawable.homepage_goods_foam);
                    Util.setBackgroundView(goods_tv,context,R.drawable.homepage_goods_tv);
                }
                break;
            // The bag case sets the title "塑料", the same text onCreate uses for "goods_bag".
            case R.id.goods_bag:
                content_titleStr="塑料";
                if(goodsBagFragment==null){
                    goodsBagFragment =new GoodsBagFragment();
                }
                if(!goodsBagFragment.isAdded()){
                    fragmentTransaction.replace(R.id.content, goodsBagFragment);
                    fragmentTransaction.commit();
                    Util.setBackgroundView(goods_bottle,context,R.drawable.homepage_goods_bottle);
                    Util.setBackgroundView(goods_paper,context,R.drawable.homepage_goods_paper);
                    Util.setBackgroundView(goods_newspaper,context,R.drawable.homepage_goods_book);
                    Util.setBackgroundView(goods_bag,context,R.drawable.homepage_goods_bag_pressed);
                    Util.setBackgroundView(banana,context,R.drawable.homepage_goods_banana_box);
                    Util.setBackgroundView(goods_box,context,R.drawable.homepage_goods_box);
                    Util.setBackgroundView(goods_foam,context,R.drawable.homepage_goods_foam);
                    Util.setBackgroundView(goods_tv,context,R.drawable.homepage_goods_tv);
                }
                break;
            // The fruit-box view id is R.id.banana, with no goods_ prefix, matching the "banana"
            // type string onCreate accepts.
            case R.id.banana:
                content_titleStr="果箱";
                if(goodsBananaFragment==null){
                    goodsBananaFragment=new GoodsBananaFragment();
                }
                // Skipped when the fruit-box fragment is already the one shown, so a repeat tap
                // does not rebuild its view.
                if(!goodsBananaFragment.isAdded()){
                    fragmentTransaction.replace(R.id.content,goodsBananaFragment);
                    fragmentTransaction.commit();
                    Util.setBackgroundView(goods_bottle,context,R.drawable.homepage_goods_bottle);
                    Util.setBackgroundView(goods_paper,context,R.drawable.homepage_goods_paper);
                    Util.setBackgroundView(goods_newspaper,context,R.drawable.homepage_goods_book);
                    Util.setBackgroundView(goods_bag,context,R.drawable.homepage_goods_bag);
                    Util.setBackgroundView(banana,context,R.drawable.homepage_goods_banana_box_pressed);
                    Util.setBackgroundView(goods_box,context,R.drawable.homepage_goods_box);
                    Util.setBackgroundView(goods_foam,context,R.drawable.homepage_goods_foam);
                    Util.setBackgroundView(goods_tv,context,R.drawable.homepage_goods_tv);
                }
                break;
            // The foam case is the last category. Its pressed drawable is set only for goods_foam,
            // and the other seven are reset.
            case R.id.goods_foam:
                content_titleStr="泡沫";
                if(goodsFoamFragment==null){
                    goodsFoamFragment=new GoodsFoamFragment();
                }
                if(!goodsFoamFragment.isAdded()){
                    fragmentTransaction.replace(R.id.content,goodsFoamFragment);
                    fragmentTransaction.commit();
                    Util.setBackgroundView(goods_bottle,context,R.drawable.homepage_goods_bottle);
                    Util.setBackgroundView(goods_paper,context,R.drawable.homepage_goods_paper);
                    Util.setBackgroundView(goods_newspaper,context,R.drawable.homepage_goods_book);
                    Util.setBackgroundView(goods_bag,context,R.drawable.homepage_goods_bag);
                    Util.setBackgroundView(banana,context,R.drawable.homepage_goods_banana_box);
                    Util.setBackgroundView(goods_box,context,R.drawable.homepage_goods_box);
                    Util.setBackgroundView(goods_foam,context,R.drawable.homepage_goods_foam_pressed);
                    Util.setBackgroundView(goods_tv,context,R.drawable.homepage_goods_tv);
                }
                break;
            // Only the eight icons register this activity as their listener. Back and next have
            // their own anonymous listeners, so other ids do not arrive here from the views set up
            // in onCreate.
            default:
                break;
        }
        // Runs after every case, including taps on the icon already shown, which rewrite the same
        // text. For example, tapping goods_foam gives "泡沫价格一览".
        content_title.setText(content_titleStr+"价格一览");
    }
}
