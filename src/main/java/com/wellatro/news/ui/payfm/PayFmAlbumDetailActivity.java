/*
 * Shows the detail screen for a paid audio album and drives its purchase. The album and provider
 * identifiers come from the launching intent, album info is fetched from the server, and the
 * result fills the header views, the star rating and a three-tab pager. Buying sends guests to
 * login first; other users get an order-creation request whose result opens the cashier. A
 * pay-result EventBus event then triggers an order-status query, and state "2" marks the album
 * bought. The shared flags orderRequested and purchased block duplicate orders and gate the buy
 * button, and every new intent and every login success resets both.
 */
package com.wellatro.news.ui.payfm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.payfm.OrderResult;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.movie.detail.DividerTabLayout;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AlbumDetailPagerAdapter;
import unnamed.ComponentRegistry;
import unnamed.CreateOrderRequest;
import unnamed.IntentCallback;
import unnamed.LoginService;
import unnamed.LoginSuccessEvent;
import unnamed.NightModePrefs;
import unnamed.PayOrderRequest;
import unnamed.PayResourceRequest;
import unnamed.QueryOrderStatusRequest;
import unnamed.RidCount;
import unnamed.ResourceInfo;
import unnamed.ResultCallback10;
import unnamed.StatisticsEvent;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

/**
 * 视听付费 详情界面
 */
@Deprecated
public class PayFmAlbumDetailActivity extends HipuBaseAppCompatActivity {

    private YdNetworkImageView bannerImage;

    private TextView titleText;

    private TextView payDescText;

    private TextView priceText;

    private View starGroup;

    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;

    private TextView scoreText;

    private TextView buyButton;

    private TextView playButton;

    private View playLayout;

    private ViewPager viewPager;

    private AlbumDetailPagerAdapter pagerAdapter;

    private DividerTabLayout tabLayout;

    /**
     * Read from the "pay_audio_rid" extra; used for the resource request, the order, the play
     * launch and the statistics docId.
     */
    private String audioRid;

    /**
     * Read with getStringExtra, which returns null when the extra was stored as a non-String type.
     */
    private String cpNumber;// 请确保String类型

    /**
     * 是否请求了订单
     */
    private boolean orderRequested;

    /**
     * Formatted episode description built in bindAlbum and reused as the cashier's period text;
     * null until an album has loaded.
     */
    private String payDesc;

    /**
     * Last successfully fetched album; null until the first successful load, and read by the
     * rating, pager and purchase code.
     */
    private ResourceInfo album;

    /**
     * Set by a successful order creation or by a pay-result event; the status query overwrites its
     * state.
     */
    private OrderResult orderResult;

    /**
     * True when the album needs no payment or the server reports state "2"; while false, a buy tap
     * starts a purchase.
     */
    private boolean purchased;

    @Override
    public void onBack(View v) {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stays registered until onDestroy, so pay results posted while the cashier is in front
        // still reach this activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fm_album_detail);
        // handleIntent must run first because loadAlbumDetail reads audioRid and cpNumber;
        // initViews must precede the load because its callback writes into the views.
        handleIntent(getIntent());
        initViews(savedInstanceState);
        loadAlbumDetail();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The views are not rebuilt here; the new ids replace the old ones and the screen
        // refreshes when the new data arrives.
        handleIntent(intent);
        loadAlbumDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvLoginSuccess(LoginSuccessEvent event) {
        // 登录成功后，重置purchase状态，并重新刷新界面
        orderRequested = false;
        // Reloading lets bindAlbum recompute purchased from needPay for the account that just
        // logged in.
        purchased = false;
        loadAlbumDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvPayResult(PayOrderRequest request) {
        // Only a successful payment that carries an order result goes on to the server check; the
        // success toast appears before that check.
        if (request.success) {
            ToastUtil.showToastById(R.string.cashier_pay_success, true);
            OrderResult result = request.orderResult;
            if (result != null) {
                orderResult = result;
                QueryOrderStatusRequest queryRequest = new QueryOrderStatusRequest(orderResult.orderNo,
                        new ResultCallback10<QueryOrderStatusRequest>() {
                            @Override
                            public void onSuccess(QueryOrderStatusRequest request, JSONObject response) {
                                com.wellatro.news.data.payfm.OrderStatusResult result = request.getOrderStatus();
                                // 从server获取一下订单状态
                                if (result != null) {
                                    orderResult.state = result.state;
                                    // Any other state only updates orderResult.state, and an error
                                    // is ignored, so in both cases the buy button stays active.
                                    if ("2".equals(result.state)) {        // 真正购买成功
                                        purchased = true;
                                        showAlreadyBought();
                                        // 更新一下界面
                                        loadAlbumDetail();
                                    }
                                }
                            }

                            @Override
                            public void onError(QueryOrderStatusRequest request, int code, @Nullable String error) {
                            }
                        });
                queryRequest.dispatch();
            }
        }
    }

    /**
     * Flags are reset before validation so a new album never inherits the purchase state of the
     * previous one; missing either extra shows a toast and finishes.
     */
    private void handleIntent(Intent i) {
        // 初始化参数
        orderRequested = false;
        purchased = false;
        if (i == null || !i.hasExtra("pay_audio_rid") || !i.hasExtra("pay_audio_cpnumber")) {
            ToastUtil.showToastById(R.string.payfm_albumdetail_lack_of_info, false);
            finish();
            return;
        }
        audioRid = i.getStringExtra("pay_audio_rid");
        cpNumber = i.getStringExtra("pay_audio_cpnumber");
    }

    private void initViews(Bundle savedInstanceState) {
        setToolbarTitleText(getResources().getString(R.string.payfm_albumdetail_title));

        bannerImage = (YdNetworkImageView) findViewById(R.id.img_header_fm_album_banner);
        titleText = (TextView) findViewById(R.id.txt_header_fm_album_title);
        priceText = (TextView) findViewById(R.id.txt_header_fm_album_price);
        payDescText = (TextView) findViewById(R.id.txt_header_fm_album_paydesc);
        starGroup = findViewById(R.id.ll_header_fm_album_star_group);
        star1 = (ImageView) findViewById(R.id.fm_star1);
        star2 = (ImageView) findViewById(R.id.fm_star2);
        star3 = (ImageView) findViewById(R.id.fm_star3);
        star4 = (ImageView) findViewById(R.id.fm_star4);
        star5 = (ImageView) findViewById(R.id.fm_star5);
        scoreText = (TextView) findViewById(R.id.fm_score);

        buyButton = (TextView) findViewById(R.id.txt_fm_album_buy);
        playButton = (TextView) findViewById(R.id.txt_fm_album_play);
        playLayout = findViewById(R.id.rl_fm_album_play);

        viewPager = (ViewPager) findViewById(R.id.viewpager_fm_album_detail);
        // Three pages to match setTabNum(3); the adapter is attached to the ViewPager only in
        // setupPagerAdapter, after data arrives.
        pagerAdapter = new AlbumDetailPagerAdapter(this, 3);
        tabLayout = (DividerTabLayout) findViewById(R.id.tablayout_detail_tabs);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabNum(3);
        tabLayout.setSelectedTabTextColor(0xFF129AEE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }
        });
        // Lets the pager's content take part in nested scrolling with its parent layout.
        ViewCompat.setNestedScrollingEnabled(viewPager, true);

        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play event is logged only for logged-in users, but playback launches either
                // way, starting at position 0.
                if (!UserDataStore.getInstance().getAccount().isGuest()) {
                    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3170);
                    eventBuilder.page(getPageEnumId());
                    eventBuilder.docId(audioRid);
                    eventBuilder.submit();
                }
                NewsActivity.launchActivityForPaidFM(PayFmAlbumDetailActivity.this, null, "ifeng_fm", audioRid, 0);
            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored once purchased; showAlreadyBought also removes this listener.
                if (!purchased) {
                    startPurchase();
                }
            }
        });
    }

    /**
     * The score is in tenths of a star. For 37: star 3, scoreDec 7, text "3.7", stars 1–3 full,
     * star 4 half, star 5 empty. For 40: four full stars and star 5 empty. Any score outside 0–59
     * hides both the stars and the text.
     */
    private void updateStarRating() {
        int score = album.score;
        int star = score / 10;
        int scoreDec = score % 10;
        if (star > 5 || star < 0 || scoreDec < 0 || scoreDec > 9) {
            starGroup.setVisibility(View.GONE);
            scoreText.setVisibility(View.GONE);
            return;
        }
        starGroup.setVisibility(View.VISIBLE);
        scoreText.setVisibility(View.VISIBLE);
        scoreText.setText(star + "." + scoreDec);
        int i;
        for (i = 1; i <= star; i++) {
            ImageView iv = getStarView(i);
            if (null != iv) {
                iv.setImageResource(R.drawable.star_full);
            }
        }
        // After the loop, i equals star + 1, so this branch runs only when fewer than five stars
        // are full. For 50 or 55, i is 6 and nothing more is drawn.
        if (i <= 5) {
            if (scoreDec != 0) {
                // The post-increment uses up the half star's slot so that the empty fill starts
                // after it.
                ImageView iv = getStarView(i ++);
                if (null != iv) {
                    // Night mode only changes the half and empty drawables; full stars use one
                    // drawable in both modes.
                    if (NightModePrefs.getInstance().isNightMode()) {
                        iv.setImageResource(R.drawable.star_half_nt);
                    } else {
                        iv.setImageResource(R.drawable.star_half);
                    }
                }
            }

            for (int m = i; m <= 5; m ++) {
                ImageView iv = getStarView(m);
                if (null != iv) {
                    if (!NightModePrefs.getInstance().isNightMode()) {
                        iv.setImageResource(R.drawable.star_empty);
                    } else {
                        iv.setImageResource(R.drawable.star_empty_nt);
                    }
                }
            }
        }
    }

    /**
     * Maps positions 1–5 to the star views; any other number gives null, which every caller
     * checks.
     */
    private ImageView getStarView(int n) {
        switch(n) {
            case 1:
                return star1;
            case 2:
                return star2;
            case 3:
                return star3;
            case 4:
                return star4;
            case 5:
                return star5;
            default:
                return null;
        }
    }

    /**
     * Each call dispatches a fresh request, and overlapping calls each bind their result as they
     * finish. Success needs both the task result and the API result; a successful response with no
     * info leaves the screen unchanged.
     */
    private void loadAlbumDetail() {
        // 根据之前获取到的参数，到服务器拉取信息
        PayResourceRequest request = new PayResourceRequest(cpNumber,
                audioRid, new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask ydBaseTask) {
                PayResourceRequest resourceRequest = ((PayResourceRequest) ydBaseTask);
                if(resourceRequest.getResult().isSuccess()
                        && resourceRequest.getApiResult().isSuccess()){
                    album = resourceRequest.getInfo();
                    if(null != album) {
                        bindAlbum();
                        setupPagerAdapter();
                    }
                } else {
                    // Failure shows the server's message when it is non-empty, otherwise a fixed
                    // string.
                    String apiMessage = resourceRequest.getApiResult().getMessage();
                    if (!TextUtils.isEmpty(apiMessage)) {
                        ToastUtil.showToastIfNotEmpty(apiMessage, false);
                    } else {
                        ToastUtil.showToastById(R.string.payfm_albumdetail_api_failed, false);
                    }
                }
            }
        });
        request.dispatch();
    }

    /**
     * setAdapter runs last so the pager reads the album and program count that were just set.
     */
    private void setupPagerAdapter() {
        // 初始化数据，设置adapter给viewpager
        pagerAdapter.setAlbum(album);
        List<ResourceInfo.Item> programList = album.programs;
        // With no program list, setProgramCount is skipped.
        if(null != programList) {
            pagerAdapter.setProgramCount(programList.size());
        }
        viewPager.setAdapter(pagerAdapter);
    }

    private void bindAlbum() {
        // Requests the image at the view's current measured size.
        bannerImage.setCustomizedImageSize(bannerImage.getWidth(), bannerImage.getHeight());
        bannerImage.setImageUrl(album.imageUrl, 5, false);
        titleText.setText(album.title);
        // The price is shown with a yuan suffix.
        priceText.setText(album.price + "元");
        // The resource format string takes album.episodeCount; the result is kept for the cashier.
        payDesc = String.format(getResources().getString(R.string.payfm_albumdetail_pay_desc), album.episodeCount);
        payDescText.setText(payDesc);

        updateStarRating();

        // needPay alone decides purchased here, so a reload can flip the flag either way.
        if(album.needPay) {
            purchased = false;
            if (!UserDataStore.getInstance().getAccount().isGuest()) {
                // The view event is logged only for logged-in users and only for albums that need
                // payment.
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3172);
                eventBuilder.page(getPageEnumId());
                eventBuilder.docId(audioRid);
                eventBuilder.submit();
            }
        } else {
            purchased = true;
            showAlreadyBought();
        }
    }

    private void showAlreadyBought() {
        // 更新购买按钮UI
        buyButton.setText(getResources().getString(R.string.payfm_albumdetail_alreadybought));
        // Grey background, and the listener is cleared so taps do nothing from now on.
        buyButton.setBackgroundColor(0xFF999999);
        buyButton.setOnClickListener(null);
        playButton.setText(getResources().getString(R.string.payfm_albumdetail_play));
    }

    private void startPurchase() {
        // Guests log in first; when login produces an intent, this screen is relaunched with the
        // same ids. The return means no order is created before login.
        if (UserDataStore.getInstance().getAccount().isGuest()) {
            LoginService loginService = ComponentRegistry.get(LoginService.class);
            loginService.launchLogin(PayFmAlbumDetailActivity.this, new IntentCallback() {
                        @Override
                        public void onIntent(Intent intent) {
                            launchActivity(PayFmAlbumDetailActivity.this, cpNumber, audioRid);
                        }

                        @Override
                        public void onComplete() {
                        }
                    }, 0, NormalLoginPosition.FM_PRE_PAY);
            return;
        }
        // 订单请求进行中时不重复创建订单
        if (!orderRequested) {
            // The order holds a single unit of this album's rid.
            RidCount rc = new RidCount(audioRid, 1);
            List<RidCount> ridCounts = new ArrayList<>();
            ridCounts.add(rc);
            CreateOrderRequest createOrder = new CreateOrderRequest(ridCounts,
                    new ResultCallback10<CreateOrderRequest>() {
                        @Override
                        public void onSuccess(CreateOrderRequest request, JSONObject response) {
                            // A null order result opens no cashier but still clears the in-flight
                            // flag.
                            orderResult = request.getOrderResult();
                            if (orderResult != null) {
                                CashierActivity.Builder builder = new CashierActivity.Builder(PayFmAlbumDetailActivity.this);
                                // Fills the cashier with the album title, the server's total cost
                                // and order number, and the episode description.
                                builder.programme(album.title);
                                builder.price(orderResult.totalCost);
                                builder.orderNum(orderResult.orderNo);
                                builder.period(payDesc);
                                builder.orderResult(orderResult);
                                builder.build();
                                CashierActivity.launch(builder);
                            }
                            orderRequested = false;
                        }

                        @Override
                        public void onError(CreateOrderRequest request, int code, @Nullable String error) {
                            // Clearing the flag on error lets a later tap retry.
                            orderRequested = false;
                        }
                    });
            createOrder.dispatch();
            // Set right after dispatch and cleared by both callbacks, so only one create request
            // is in flight at a time.
            orderRequested = true;
            // Guests have already returned above, so this event needs no account check; it is
            // logged once per dispatched order.
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3171);
            eventBuilder.page(getPageEnumId());
            eventBuilder.docId(audioRid);
            eventBuilder.submit();
        }

    }

    /**
     * Puts both extras that handleIntent requires; the fakeAlbumRid argument becomes the rid
     * extra.
     */
    public static void launchActivity(Activity activity, String cpNumber, String fakeAlbumRid) {
        // 进入付费音频专辑详情界面
        Intent intent = new Intent(activity, PayFmAlbumDetailActivity.class);
        intent.putExtra("pay_audio_cpnumber", cpNumber);
        intent.putExtra("pay_audio_rid", fakeAlbumRid);
        activity.startActivity(intent);
    }

    @Override
    public int getPageEnumId() {
        // Page identifier attached to every statistics event sent from this screen.
        return 98;
    }
}
