/*
 * Lays out up to seven reward nodes joined by connector bars and fills them from a node list in
 * order. Each node is drawn by its matching point view, and the connector just before it is shown
 * and colored by that node's status. Taps on a node call back into this view, which starts the
 * node only inside the activity time window and reports a statistics event for claimable or
 * obtainable nodes. When the seventh node is set with a non-zero status, it is remembered so a
 * later setProgressPointEvent call can post it on the default EventBus.
 */
package com.wellatro.news.ui.lovereward.presentation.rewardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.lovereward.response.TacitNode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.DateUtils;
import unnamed.ToastUtil;
import unnamed.TacitManager;
import unnamed.StatisticsEvent;
import unnamed.TacitManager2;
import unnamed.TacitNodeEvent;

/**
 * @Description: 任务进度View，最多显示7个节点
 */
public class LoveRewardProgressView extends LinearLayout {

    public LoveRewardPointView pointOne, pointTwo, pointThree, pointFour, pointFive, pointSix, pointSeven;
    public TextView progressZero, progressOne, progressTwo, progressThree, progressFour, progressFive, progressSixText, progressSevenText;
    public TacitNode currentNode;
    /**
     * Read from the first attribute of the LoveRewardProgressView styleable and defaults to true;
     * it is passed to every point's caption and controls the last connector.
     */
    public boolean pointTextVisible;

    public LoveRewardProgressView(Context context) {
        // Delegates with null attributes, so the styleable lookup returns its default and
        // pointTextVisible is true.
        this(context, null);
    }

    public LoveRewardProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.wellatro.news.R.styleable.LoveRewardProgressView);
        pointTextVisible = typedArray.getBoolean(0, true);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.love_reward_progress_layout, this);
        pointOne = (LoveRewardPointView) findViewById(R.id.point_one);
        pointTwo = (LoveRewardPointView) findViewById(R.id.point_two);
        pointThree = (LoveRewardPointView) findViewById(R.id.point_three);
        pointFour = (LoveRewardPointView) findViewById(R.id.point_four);
        pointFive = (LoveRewardPointView) findViewById(R.id.point_five);
        pointSix = (LoveRewardPointView) findViewById(R.id.point_six);
        pointSeven = (LoveRewardPointView) findViewById(R.id.point_seven);
        progressZero = (TextView) findViewById(R.id.progress_zero);
        progressOne = (TextView) findViewById(R.id.progress_one);
        progressTwo = (TextView) findViewById(R.id.progress_two);
        progressThree = (TextView) findViewById(R.id.progress_three);
        progressFour = (TextView) findViewById(R.id.progress_four);
        progressFive = (TextView) findViewById(R.id.progress_five);
        progressSixText = (TextView) findViewById(R.id.progress_six);
        progressSevenText = (TextView) findViewById(R.id.progress_seven);
    }


    /**
     * The index decides the slot: entries beyond the seventh are ignored, and with fewer than
     * seven nodes the later points and connectors keep their previous state. The list must not be
     * null.
     */
    public void setData(List<TacitNode> nodes) {
        for (int i = 0; i < nodes.size(); i++) {
            if (i == 0) {
                setPointOne(nodes.get(i));
            } else if (i == 1) {
                setPointTwo(nodes.get(i));
            } else if (i == 2) {
                setPointThree(nodes.get(i));
            } else if (i == 3) {
                setPointFour(nodes.get(i));
            } else if (i == 4) {
                setPointFive(nodes.get(i));
            } else if (i == 5) {
                setPointSix(nodes.get(i));
            } else if (i == 6) {
                setPointSeven(nodes.get(i));
            }
        }
    }

    // 处理每个node的点击事件

    private static void handleNodeClick(LoveRewardProgressView loveRewardProgressView, TacitNode node) {
        // Only delegates to the instance method, which holds the click rules.
        loveRewardProgressView.setLoveRewardPointClick(node);
    }

    // 节点点击：领取 / 去获取

    private void setLoveRewardPointClick(TacitNode node) {
        // Both bounds are exclusive and are compared with the current epoch milliseconds; a click
        // outside the window shows the ended toast whatever the node status.
        if (System.currentTimeMillis() > TacitManager.getStartTime() && System.currentTimeMillis() < TacitManager.getEndTime()) {
            // Only status 1 (claim) and status 3 (obtain) start a node; status 0 and 2 clicks do
            // nothing inside the window.
            if (node.status == 1 || node.status == 3) {
                if (DateUtils.isFastClick(500L)) {
                    ToastUtil.showToastIfNotEmpty("请慢点戳我，小脑袋要被戳穿啦～", false);
                    // Returning here also skips the statistics event, so a click rejected within
                    // 500 ms is not reported.
                    return;
                } else {
                    TacitManager2.getInstance().startNode(getContext(), node, 1);
                }
            }
        } else {  // 活动已结束
            ToastUtil.showToastIfNotEmpty("感谢您的陪伴，活动已结束", false);
        }

        // Reached after a successful start and also after the ended toast, so a status 1 or 3
        // click outside the window is still reported with the node's order.
        if (node.status == 1) {
            StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(2502);
            event.setPage(6527);
            event.setCard(17);
            event.addParam("button", "get");
            event.addIntParam("node", node.order);
            event.send();
        } else if (node.status == 3) {
            StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(2502);
            event.setPage(6527);
            event.setCard(17);
            event.addParam("button", "obtain");
            event.addIntParam("node", node.order);
            event.send();
        }
    }

    /**
     * The first node has no connector before it, so only the point itself is updated.
     */
    public void setPointOne(TacitNode node) {
        pointOne.setPointImage(node.amount, node.status, node.type);
        pointOne.setPointText(node.nodeTacit, node.status, pointTextVisible);
        pointOne.setLoveRewardPointListener(new LoveRewardPointView.ClickListener() {
            @Override
            public void onPointClick() {
                handleNodeClick(LoveRewardProgressView.this, node);
            }
        });
    }

    public void setPointTwo(final TacitNode node) {
        pointTwo.setPointImage(node.amount, node.status, node.type);
        pointTwo.setPointText(node.nodeTacit, node.status, pointTextVisible);
        pointTwo.setLoveRewardPointListener(new LoveRewardPointView.ClickListener() {
            @Override
            public void onPointClick() {
                handleNodeClick(LoveRewardProgressView.this, node);
            }
        });
        // Connector one sits between points one and two and follows node two: light for status 0,
        // full color otherwise. For statuses [2, 2, 0] connector one is full and connector two is
        // light.
        progressOne.setVisibility(VISIBLE);
        if (node.status == 0) {
            progressOne.setBackgroundResource(R.color.c_FFEDC5);
        } else {
            progressOne.setBackgroundResource(R.color.c_FDD476);
        }
    }

    public void setPointThree(final TacitNode node) {
        pointThree.setPointImage(node.amount, node.status, node.type);
        pointThree.setPointText(node.nodeTacit, node.status, pointTextVisible);
        pointThree.setLoveRewardPointListener(new LoveRewardPointView.ClickListener() {
            @Override
            public void onPointClick() {
                handleNodeClick(LoveRewardProgressView.this, node);
            }
        });
        progressTwo.setVisibility(VISIBLE);
        if (node.status == 0) {
            progressTwo.setBackgroundResource(R.color.c_FFEDC5);
        } else {
            progressTwo.setBackgroundResource(R.color.c_FDD476);
        }
    }

    public void setPointFour(final TacitNode node) {
        pointFour.setPointImage(node.amount, node.status, node.type);
        pointFour.setPointText(node.nodeTacit, node.status, pointTextVisible);
        pointFour.setLoveRewardPointListener(new LoveRewardPointView.ClickListener() {
            @Override
            public void onPointClick() {
                handleNodeClick(LoveRewardProgressView.this, node);
            }
        });
        progressThree.setVisibility(VISIBLE);
        if (node.status == 0) {
            progressThree.setBackgroundResource(R.color.c_FFEDC5);
        } else {
            progressThree.setBackgroundResource(R.color.c_FDD476);
        }
    }

    public void setPointFive(final TacitNode node) {
        pointFive.setPointImage(node.amount, node.status, node.type);
        pointFive.setPointText(node.nodeTacit, node.status, pointTextVisible);
        pointFive.setLoveRewardPointListener(new LoveRewardPointView.ClickListener() {
            @Override
            public void onPointClick() {
                handleNodeClick(LoveRewardProgressView.this, node);
            }
        });
        progressFour.setVisibility(VISIBLE);
        if (node.status == 0) {
            progressFour.setBackgroundResource(R.color.c_FFEDC5);
        } else {
            progressFour.setBackgroundResource(R.color.c_FDD476);
        }
    }

    public void setPointSix(final TacitNode node) {
        pointSix.setPointImage(node.amount, node.status, node.type);
        pointSix.setPointText(node.nodeTacit, node.status, pointTextVisible);
        pointSix.setLoveRewardPointListener(new LoveRewardPointView.ClickListener() {
            @Override
            public void onPointClick() {
                handleNodeClick(LoveRewardProgressView.this, node);
            }
        });
        progressFive.setVisibility(VISIBLE);
        if (node.status == 0) {
            progressFive.setBackgroundResource(R.color.c_FFEDC5);
        } else {
            progressFive.setBackgroundResource(R.color.c_FDD476);
        }
    }

    public void setPointSeven(final TacitNode node) {
        pointSeven.setPointImage(node.amount, node.status, node.type);
        pointSeven.setPointText(node.nodeTacit, node.status, pointTextVisible);
        pointSeven.setLoveRewardPointListener(new LoveRewardPointView.ClickListener() {
            @Override
            public void onPointClick() {
                handleNodeClick(LoveRewardProgressView.this, node);
            }
        });
        // The last node drives two bars; the trailing one is INVISIBLE rather than GONE when
        // captions are hidden, so it keeps its layout space.
        progressSixText.setVisibility(VISIBLE);
        if (pointTextVisible) {
            progressSevenText.setVisibility(VISIBLE);
        } else {
            progressSevenText.setVisibility(INVISIBLE);
        }

        if (node.status == 0) {
            progressSixText.setBackgroundResource(R.color.c_FFEDC5);
            progressSevenText.setBackgroundResource(R.color.c_FFEDC5);
        } else {
            progressSixText.setBackgroundResource(R.color.c_FDD476);
            progressSevenText.setBackgroundResource(R.color.c_FDD476);
            // currentNode is set only here and never cleared, so a later setData whose seventh
            // node has status 0 keeps the node from the earlier call.
            currentNode = node;
        }
    }

    /**
     * False leaves the bar as it was rather than hiding it.
     */
    public void setProgressZero(boolean recommend) {
        if (recommend) {
            progressZero.setVisibility(VISIBLE);
            progressZero.setBackgroundResource(R.color.c_FDD476);
        }
    }

    /**
     * 最后一个节点已达成时，发送该节点事件
     */
    public void setProgressPointEvent() {
        // Posts nothing until a seventh node with non-zero status has been set.
        if (currentNode != null) {
            TacitNodeEvent nodeEvent = new TacitNodeEvent(currentNode);
            EventBus.getDefault().post(nodeEvent);
        }
    }
}
