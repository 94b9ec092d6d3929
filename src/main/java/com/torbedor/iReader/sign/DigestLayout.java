/*
 * Builds the bookshelf panel that shows the sign-in state, a scrolling sign tip and a digest with
 * an optional picture. Construction inflates the layout, looks up the child views and routes
 * clicks on the digest text, picture, title and sign area through onClick to an outside listener.
 * refresh pulls data from the SignController singleton: the sign bit rebinds the sign text, icon
 * and tip, and the digest bit shows the next digest, either as a default message or as text with a
 * picture. Pictures load through VolleyLoader, and the listener classes match each reply against
 * the path tagged on the target view.
 */
package com.torbedor.iReader.sign;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.RoundImageView;

public class DigestLayout extends LinearLayout implements View.OnClickListener
{
    private LinearLayout   signLayout;
    private RelativeLayout signBottomLayout;
    private View           lineView;
    private ImageView      signIcon;
    private TextView       signView;
    private AutoScrollTextView signTip;
    private TextView       digestText;
    private ImageView      rightArrow;
    private RoundImageView digestMedia;
    private LinearLayout   titleLayout;
    private OnClickListener clickListener;
    private FrameLayout    imageLayout;

    public DigestLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setup(context);
    }

    public DigestLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setup(context);
    }

    public DigestLayout(Context context)
    {
        super(context);
        setup(context);
    }

    @Override
    public void onClick(View v)
    {
        // Clicks on the digest text, picture and title get a false tag before forwarding, while a
        // sign area click is forwarded unchanged.
        if ((digestText == v) || (digestMedia == v) || (titleLayout == v))
        {
            v.setTag(false);
        }

        // clickListener is set only through setDigestClickListener and is called without a null
        // check, so it must be set before the first click.
        clickListener.onClick(v);
    }

    private void setup(Context context)
    {
        setOrientation(LinearLayout.VERTICAL);
        // The layout must be inflated before initViews looks up its children, and the listeners
        // are bound only after those lookups.
        View.inflate(context, R.layout.bookshelf_digest_layout, this);
        initViews();
        bindListeners();
    }

    private void initViews()
    {
        signLayout = (LinearLayout) findViewById(R.id.sign_layout);
        signBottomLayout = (RelativeLayout)findViewById(R.id.sign_bottom_layout_id);
        lineView = findViewById(R.id.line);
        signIcon = (ImageView) findViewById(R.id.sign_icon);
        signView = (TextView) findViewById(R.id.sign_view);
        signTip = (AutoScrollTextView) findViewById(R.id.sign_tip);
        digestText = (TextView) findViewById(R.id.digest_text);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        rightArrow = (ImageView) findViewById(R.id.right_go);
        digestMedia = (RoundImageView) findViewById(R.id.digest_media);
        digestMedia.setRoundMode(2);
        // setRadius is called on the class, not on the digestMedia instance.
        RoundImageView.setRadius(Util.dipToPixel2(12));
        imageLayout = (FrameLayout) findViewById(R.id.fl_image);
    }

    private void bindListeners()
    {
        digestText.setOnClickListener(this);
        digestMedia.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
    }

    public void refresh(int type)
    {
        // 4: sign state, 1: digest
        if ((type & 4) == 4)
        {
            refreshSignState();

        } else if ((type & 1) == 1)
        {
            // This branch runs only when bit 4 is clear. Type 1 or 3 loads the next digest, but
            // type 5 refreshes only the sign state.
            refreshDigestData();
        }
    }

    private void refreshSignState()
    {
        SignController sc = SignController.getInstance();
        SignData data = sc.getSignData();
        bindSignInfo(data);
    }

    private void refreshDigestData()
    {
        SignController sc = SignController.getInstance();
        DigestData dd = sc.nextDigest();
        // A null from nextDigest leaves the current digest on screen.
        if (dd == null)
        {
            return;
        }
        // The title's margins are changed on this object in place and applied by setLayoutParams
        // once either branch has finished.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        if (dd.isDefault)
        {
            // A net type of -1 shows the no-network text in the tertiary color; otherwise the
            // default digest text is shown.
            if (Device.getNetType() == -1)
            {
                digestText.setText(APP.getString(R.string.book_shelf_digest_no_network));
                digestText.setTextColor(getResources().getColor(R.color.color_common_text_tertiary));
            }
            else
            {
                digestText.setText(APP.getString(R.string.sign_default_text1));
                digestText.setTextColor(getResources().getColor(R.color.color_common_text_primary));
            }
            // Without a picture, the title uses the no-icon left margin and a 16dp right margin,
            // and the picture, arrow and image frame are hidden.
            layoutParams.leftMargin = (int) APP.getResources().getDimension(R.dimen.shelf_digest_linear_layout_margin_left_without_icon);
            layoutParams.rightMargin = Util.dipToPixel2(16);
            digestMedia.setVisibility(GONE);
            rightArrow.setVisibility(GONE);
            imageLayout.setVisibility(GONE);
        } else
        {
            String digest = dd.mDigest;
            digestMedia.setVisibility(VISIBLE);
            String pic = FileDownloadConfig.getDownloadFullIconPath(dd.mPic);
            // The tag is set before loading so that DigestCoverListener can tell whether a reply
            // still belongs to this digest.
            digestMedia.setTag(R.id.bitmap_str_key, pic);
            VolleyLoader.getInstance().get(dd.mPic, pic, new DigestCoverListener(this));
            imageLayout.setVisibility(VISIBLE);
            digestText.setText(digest);
            digestText.setTextColor(getResources().getColor(R.color.color_common_text_primary));
            rightArrow.setVisibility(VISIBLE);
            // With a picture, the title uses the regular left margin and no right margin.
            layoutParams.leftMargin = (int) APP.getResources().getDimension(R.dimen.shelf_digest_linear_layout_margin_left);
            layoutParams.rightMargin = 0;
        }
        titleLayout.setLayoutParams(layoutParams);
    }

    public void setBottomVisibility(int visibility){

        // findViewById may have returned null for either view, so each one is checked.
        if (signBottomLayout != null){
            signBottomLayout.setVisibility(visibility);
        }
        if (lineView != null){
            lineView.setVisibility(visibility);
        }
    }

    /**
     * Must be called before any child view is clicked; see onClick.
     */
    public void setDigestClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public void bindSignInfo(SignData info)
    {
        // A null info leaves the sign area unchanged.
        if (info == null)
        {
            return;
        }
        if (info.signed)
        {
            // In both branches a non-empty signString replaces the default text, while the icon
            // still follows the signed flag.
            String signText = TextUtils.isEmpty(info.signString) ? APP.getString(R.string.sign_signed)
                    : info.signString;
            signView.setText(signText);
            signIcon.setImageResource(R.drawable.get_welf);
        } else
        {
            // 未签到
            String signText = TextUtils.isEmpty(info.signString) ? APP.getString(R.string.sign_unsigned)
                    : info.signString;
            signView.setText(signText);
            signIcon.setImageResource(R.drawable.gold);
        }
        // The tip text and digest items go to signTip. The click listener set at the end reads the
        // item list from the same info, so the index and the list stay paired.
        signTip.setTip(info.getSignTip());
        // 设置签到文案
        signTip.setDigestItems(info.digestItems);
        // The icon is downloaded only when iconPrefix is non-empty; otherwise the drawable set
        // above stays. The tag lets DigestIconListener discard replies for an older path.
        if (!TextUtils.isEmpty(info.iconPrefix))
        {
            // 下载小图标
            String icon = FileDownloadConfig.getDownloadFullIconPath(info.iconPrefix);
            signIcon.setTag(R.id.bitmap_str_key, icon);
            VolleyLoader.getInstance().get(info.iconPrefix, icon, new DigestIconListener(this));
        }
        // 设置点击事件
        signTip.setOnClickListener(new DigestClickListener(this, info));
    }


    public ImageView getDigestImage()
    {
        return digestMedia;
    }

    public TextView getDigestText()
    {
        return digestText;
    }

    public TextView getSignView()
    {
        return signView;
    }

    public LinearLayout getTitleLayout()
    {
        return titleLayout;
    }

    public LinearLayout getSignLayout()
    {
        return signLayout;
    }

    /**
     * These static accessors let the listener classes in this package reach the private child
     * views.
     */
    public static RoundImageView getDigestMedia(DigestLayout layout)
    {
        return layout.digestMedia;
    }

    public static ImageView getSignIcon(DigestLayout layout)
    {
        return layout.signIcon;
    }

    public static AutoScrollTextView getSignTip(DigestLayout layout)
    {
        return layout.signTip;
    }
}
