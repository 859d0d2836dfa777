/*
 * Shows the stored user's phone and name from the "user_info" preferences and routes taps on the
 * order, wallet and phone entries either to LoginActivity, when no uid is stored, or to the
 * matching screen. The root view is inflated once and reused whenever the fragment's view is
 * recreated. onResume rereads the preferences each time the fragment becomes visible, so the uid
 * checked in onClick is the one from the last resume. Logout clears every stored preference after
 * a confirmation dialog and finishes the host activity.
 */
package com.torremex.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torremex.R;
import com.torremex.activity.commonuser.NewStatementActivity;
import com.torremex.activity.commonuser.UserOrderAllActivity;
import com.torremex.activity.other.LoginActivity;
import com.torremex.entity.AccountInfo;
import com.torremex.util.Customdialog;
import com.torremex.util.MyProgressDialog;

public class BigUserInfoFragment extends BaseFragment implements View.OnClickListener {
    Context context;
    private SharedPreferences preferences;
    private TextView name, user_phone;
    private String uid;
    private MyProgressDialog myProgressDialog;
    private View rootView;

    private AccountInfo accountInfo;
    TextView amount;
    String recyclechannel;
    String accessTicket;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Context used for intents, dialogs and the preferences lookup; it is taken each time the
        // view is built.
        context = getActivity();
        myProgressDialog = new MyProgressDialog.Builder(context).create();
        // On a later onCreateView the same rootView is returned, so it is first detached from its
        // old parent, because Android throws when a view that already has a parent is added to
        // another container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated without attaching, since the framework adds the returned view to container
            // itself; init runs only on this first inflation, so listeners and preferences are set
            // up once.
            rootView = inflater.inflate(R.layout.fragment_big_user_info, container, false);
            init(rootView);
        }
        return rootView;
    }

    /**
     * Wires each clickable entry to onClick and caches the two text views and the preferences; it
     * must run before onResume, which dereferences preferences and user_phone.
     */
    void init(View view) {
        view.findViewById(R.id.my_order).setOnClickListener(this);
        view.findViewById(R.id.user_order_confirm).setOnClickListener(this);
        view.findViewById(R.id.user_order_served).setOnClickListener(this);
        view.findViewById(R.id.user_order_pay).setOnClickListener(this);
        view.findViewById(R.id.user_order_evaluated).setOnClickListener(this);
        view.findViewById(R.id.wallte).setOnClickListener(this);
        view.findViewById(R.id.logout).setOnClickListener(this);
        user_phone = (TextView) view.findViewById(R.id.user_phone);
        name = (TextView) view.findViewById(R.id.user_name);
        user_phone.setOnClickListener(this);
        // Same store that onResume reads and that logout clears.
        preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty string is the default when the key is missing, and everywhere below an empty
        // uid means logged out.
        uid = preferences.getString("uid", "");
        accessTicket = preferences.getString("accessTicket", "");
        Log.e("Tag", "获取用户id：" + preferences.getString("uid", ""));
        // Two different keys are read: "user_name" fills the phone field and "username" fills the
        // name field.
        String user_phonestring = preferences.getString("user_name", "");
        String userName = preferences.getString("username", "");
        Log.e("Tag", "获取用户id：" + uid);
        // When logged out only the phone field changes; the name field keeps whatever text it
        // already had.
        if (uid.equals("")) {
            user_phone.setText("未登录");
        } else {
            user_phone.setText(user_phonestring);
            name.setText(userName);
        }
    }

    @Override
    public void onClick(View v) {
        // Every entry except logout checks uid first, and an empty uid opens LoginActivity instead
        // of the target screen.
        switch (v.getId()) {

            case R.id.user_order_confirm:
                if (uid.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent i1 = new Intent(context, UserOrderAllActivity.class);
                    // The flag extra distinguishes the entries for UserOrderAllActivity: confirm
                    // sends "01", served "02", pay "03", evaluated "04" and my_order "05".
                    i1.putExtra("flag", "01");
                    startActivity(i1);
                }
                break;
            case R.id.user_order_served:
                if (uid.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent i2 = new Intent(context, UserOrderAllActivity.class);
                    i2.putExtra("flag", "02");
                    startActivity(i2);
                }
                break;
            case R.id.user_order_pay:
                if (uid.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent i3 = new Intent(context, UserOrderAllActivity.class);
                    i3.putExtra("flag", "03");
                    startActivity(i3);
                }
                break;
            case R.id.user_order_evaluated:
                if (uid.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent i4 = new Intent(context, UserOrderAllActivity.class);
                    i4.putExtra("flag", "04");
                    startActivity(i4);
                }
                break;
            case R.id.my_order:
                if (uid.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    if (uid.equals("")) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        Intent i = new Intent(context, UserOrderAllActivity.class);
                        i.putExtra("flag", "05");
                        startActivity(i);
                    }
                }
                break;
            case R.id.wallte:
                if (uid.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), NewStatementActivity.class));
                }
                break;
            // Tapping the phone field only acts when logged out; when logged in it does nothing.
            case R.id.user_phone:
                if (uid.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.logout:
                // The dialog is built with setCancelable(false), and the negative button only
                // dismisses it, so nothing is cleared unless the positive button is pressed.
                new Customdialog.Builder(context).setTitle("提示").setCancelable(false)
                        .setMessage("您确定要登出吗？")
                        .setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // clear removes every key, including uid and accessTicket, so the next
                        // onResume sees an empty uid; commit writes synchronously, so the cleared
                        // state is stored before LoginActivity starts.
                        preferences.edit().clear().commit();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        name.setText("--");
                        user_phone.setText("--");
                        dialog.dismiss();
                        // Finishing the host activity after starting LoginActivity means back
                        // navigation from the login screen does not return to this fragment's
                        // activity.
                        getActivity().finish();
                    }
                }).create().show();
                break;

        }
    }
}
