package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.glide.ZyImageLoader;
import com.torbedor.iReader.mine.model.ActMenuBean;
import com.torbedor.iReader.mine.model.MineData;
import com.torbedor.iReader.mine.widiget.ItemLineView;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.MinePresenter;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import java.util.List;

/**
 * The "Me" tab: a header with avatar, name and recharge, the fixed entries (account, VIP,
 * vouchers, sign-in, book circle, help, settings) and the server's operation entries
 * (ActMenuBean rows). {@link MinePresenter} loads the data and opens the pages; this fragment
 * shows what it is given.
 */
public class MineHostFragment extends BaseFragment<MinePresenter> {

    public TitleBar titleBar;
    private ImageView mAvatar;
    private ImageView mAvatarFrame;
    private TextView mName;
    private LinearLayout mMenuHost;
    private PopupWindow mGuidePopup;
    private ItemLineView mSignRow;
    private ItemLineView mCardRow;
    private ItemLineView mMessageRow;
    private int mState = MinePresenter.STATE_IDLE;

    public MineHostFragment() {
        new MinePresenter(this);
    }

    public static LinearLayout getMenuHost(MineHostFragment fragment) {
        return fragment.mMenuHost;
    }

    public static MinePresenter presenterForMenu(MineHostFragment fragment) {
        return fragment.mPresenter;
    }

    public static MinePresenter presenterForRecharge(MineHostFragment fragment) {
        return fragment.mPresenter;
    }

    public static MinePresenter presenterForGuide(MineHostFragment fragment) {
        return fragment.mPresenter;
    }

    public static MinePresenter presenterForGuideState(MineHostFragment fragment) {
        return fragment.mPresenter;
    }

    public static MinePresenter presenterForBookClub(MineHostFragment fragment) {
        return fragment.mPresenter;
    }

    /** An operation entry was opened: its badge is gone, the others stay. */
    public static void onMenuItemClicked(MineHostFragment fragment) {
        fragment.mMenuHost.invalidate();
    }

    /** The view the first-use tip points at (the "my books" entry), or null before the page is built. */
    public static View getGuideTarget(MineHostFragment fragment) {
        return fragment.titleBar == null ? null : fragment.titleBar.getGuideAnchor();
    }

    public static PopupWindow getGuidePopup(MineHostFragment fragment) {
        return fragment.mGuidePopup;
    }

    public static void setGuidePopup(MineHostFragment fragment, PopupWindow popup) {
        fragment.mGuidePopup = popup;
    }

    public static void dismissGuidePopup(MineHostFragment fragment) {
        if (fragment.mGuidePopup != null && fragment.mGuidePopup.isShowing()) {
            try {
                fragment.mGuidePopup.dismiss();
            } catch (RuntimeException e) {
                // the window left with the page
            }
        }
        fragment.mGuidePopup = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF5F5F5);

        titleBar = new TitleBar(context);
        titleBar.setId(R.id.public_title);
        titleBar.setTitle(APP.getString(R.string.tab_me));
        titleBar.setImmersive(getIsImmersive());
        if (getArguments() != null && getArguments().getBoolean("show_top_bar", false)) {
            titleBar.setNavigationIconDefault();
            titleBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        list.addView(buildHeader(context));
        addRow(list, R.string.mine_title_account, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openAccount();
            }
        });
        addRow(list, R.string.mine_title_vip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openVip();
            }
        });
        mCardRow = addRow(list, R.string.mine_title_card, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openCardVoucher();
            }
        });
        mSignRow = addRow(list, R.string.mine_title_sign, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openSign();
            }
        });
        addRow(list, R.string.mine_title_circle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHandler().post(new MineHostRefreshTask(MineHostFragment.this));
            }
        });
        mMessageRow = addRow(list, R.string.mine_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessageRow.setBadgeVisible(false);
                mPresenter.openMessageCenter();
            }
        });

        mMenuHost = new LinearLayout(context);
        mMenuHost.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menuParams.topMargin = Util.dipToPixel(context, 8);
        list.addView(mMenuHost, menuParams);

        addRow(list, R.string.mine_title_help, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openHelpCenter();
            }
        });
        addRow(list, R.string.mine_title_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openSettings();
            }
        });
        return root;
    }

    private View buildHeader(Context context) {
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(Color.WHITE);
        int pad = Util.dipToPixel(context, 16);
        header.setPadding(pad, pad, pad, pad);

        FrameLayout avatarBox = new FrameLayout(context);
        int size = Util.dipToPixel(context, 60);
        mAvatar = new ImageView(context);
        mAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(0xFFE0E0E0);
        mAvatar.setBackground(round);
        mAvatar.setClipToOutline(true);
        avatarBox.addView(mAvatar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        mAvatarFrame = new ImageView(context);
        avatarBox.addView(mAvatarFrame, new FrameLayout.LayoutParams(size + pad / 2, size + pad / 2, Gravity.CENTER));
        avatarBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onAvatarClick();
            }
        });
        header.addView(avatarBox, new LinearLayout.LayoutParams(size + pad / 2, size + pad / 2));

        mName = new TextView(context);
        mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mName.setTextColor(0xFF222222);
        mName.setPadding(pad, 0, pad, 0);
        mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PluginRely.isLoginSuccess()) {
                    mPresenter.onHomepageClick();
                } else {
                    mPresenter.login();
                }
            }
        });
        header.addView(mName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView recharge = new TextView(context);
        recharge.setText(R.string.cashier_pay_button_caption);
        recharge.setTextColor(0xFFE8554D);
        recharge.setOnClickListener(new MineHostClickListener(this));
        header.addView(recharge, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return header;
    }

    private ItemLineView addRow(LinearLayout list, int titleRes, View.OnClickListener listener) {
        ItemLineView row = new ItemLineView(list.getContext());
        row.setBackgroundColor(Color.WHITE);
        row.setTitle(APP.getString(titleRes));
        row.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 1;
        list.addView(row, params);
        return row;
    }

    /** Shows the logged-out page: default avatar, "log in" as name. */
    public void bindUnLoginView() {
        if (mName == null) {
            return;
        }
        mName.setText(R.string.login_instantly);
        mAvatar.setImageDrawable(null);
        mAvatarFrame.setImageDrawable(null);
        mCardRow.setBadgeVisible(false);
        mSignRow.setBadgeVisible(false);
    }

    /** Shows the user's data; new vouchers or medals badge their entries. */
    public void bindMineData(MineData data) {
        if (mName == null) {
            return;
        }
        String nick = Account.getInstance().getNickName();
        mName.setText(TextUtils.isEmpty(nick) ? Account.getInstance().getUserName() : nick);
        mCardRow.setBadgeVisible(data != null && mPresenter.checkCardAndExpose());
        mSignRow.setBadgeVisible(data != null && data.sign != null && !TextUtils.isEmpty(data.sign.url)
                && mPresenter.checkMedalAndExpose());
        mPresenter.loadAvatar();
    }

    /** The operation entries from the server replace the previous ones. */
    public void bindActMenus(List<ActMenuBean> menus) {
        if (mMenuHost == null) {
            return;
        }
        mMenuHost.removeAllViews();
        if (menus == null) {
            return;
        }
        for (ActMenuBean bean : menus) {
            ItemLineView line = new ItemLineView(getActivity());
            line.setBackgroundColor(Color.WHITE);
            line.setTitle(bean.title);
            line.setSubtitle(bean.subtitle);
            boolean unseen = PluginRely.getSPBoolean(Util.getConfigLineItemKey(bean.id, bean.focusId), true);
            line.setBadgeVisible(bean.hasNew == 1 && unseen);
            line.setOnClickListener(new MineItemClickListener(this, bean, line));
            if (!TextUtils.isEmpty(bean.imgUrl)) {
                ZyImageLoader.getInstance().get(bean.imgUrl, new MineItemIconLoaderListener(this, line), 0, 0,
                        Bitmap.Config.ARGB_8888);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 1;
            mMenuHost.addView(line, params);
        }
    }

    /** Loading state of the page data (MinePresenter STATE_*). */
    public void updateState(boolean success, int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }

    /** A push message arrived: the message entry shows a badge. */
    public void onPushMessage() {
        if (mMessageRow != null) {
            mMessageRow.setBadgeVisible(true);
        }
    }

    public void setAvatar(Bitmap bitmap, boolean immediate) {
        if (mAvatar != null) {
            mAvatar.setImageBitmap(bitmap);
        }
    }

    /** The decorative frame around the avatar, when the user has one. */
    public void setAvatarFrameUrl(String url) {
        if (mAvatarFrame == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            mAvatarFrame.setImageDrawable(null);
            return;
        }
        ZyImageLoader.getInstance().get(url, new com.torbedor.iReader.cache.glide.ZyImageLoaderListener() {
            @Override
            public void onResponse(Bitmap bitmap, String s, boolean immediate) {
                if (mAvatarFrame != null) {
                    mAvatarFrame.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onError(Exception e, String s, android.graphics.drawable.Drawable drawable) {
            }
        }, 0, 0, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onDestroyView() {
        dismissGuidePopup(this);
        super.onDestroyView();
    }
}
