/*
 * A ListPreference that replaces the stock list dialog with an AppCompatDialog themed
 * Theme_ColorSupport_ActivityDialog, holding a single-choice ListView of the entries. Tapping a
 * row stores its index, records a positive close and dismisses the dialog, and onDialogClosed then
 * writes the matching entry value. mColorClickedDialogEntryIndex is the state shared by
 * showDialog, the row listener and onDialogClosed. The preference also carries three status texts
 * and a jump drawable, first read from styled attributes. Their setters call notifyChanged on a
 * change, and onBindView shows or hides the matching row views.
 */
package com.calvofen.support.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import color.support.v7.app.AppCompatDialog;
import color.support.v7.appcompat.R;

import com.calvofen.support.util.ColorOSVersionUtil;

public class ColorActivityDialogPreference extends ListPreference {
    public ColorActivityDialogPreference(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs);
        mContext = context;
        // The jump drawable and the three status texts come from the ColorJumpPreference
        // attributes. The TypedArray must be recycled once they are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorJumpPreference, defStyleAttr, 0);
        mJumpRes = a.getDrawable(R.styleable.ColorJumpPreference_color_jump_mark);
        mStatusText1 = a.getText(R.styleable.ColorJumpPreference_color_jump_status1);
        mStatusText2 = a.getText(R.styleable.ColorJumpPreference_color_jump_status2);
        mStatusText3 = a.getText(R.styleable.ColorJumpPreference_color_jump_status3);
        a.recycle();
    }
    public ColorActivityDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }
    public ColorActivityDialogPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.dialogPreferenceStyle);
    }
    public ColorActivityDialogPreference(Context context) {
        this(context, null);
    }
    /**
     * findIndexOfValue gives -1 when the value is null or matches no entry value, so an unset
     * preference opens with no row checked.
     */
    private int getValueIndex() {
        return findIndexOfValue(getValue());
    }
    /**
     * Index of the chosen row. It is seeded from the current value when the dialog opens and
     * replaced on tap. A value of -1 makes onDialogClosed write nothing.
     */
    int mColorClickedDialogEntryIndex;
    /**
     * Item ids equal positions and are reported stable, so the ListView's checked state stays tied
     * to row positions.
     */
    private static class CheckedItemAdapter extends ArrayAdapter<CharSequence> {

        public CheckedItemAdapter(Context context, int resource, int textViewResourceId,
                CharSequence[] objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
    private AppCompatDialog mDialog;
    @Override
    protected void onClick() {
        // A tap while the dialog is already showing is ignored, so a second dialog is never
        // stacked on the first.
        if (mDialog == null || !mDialog.isShowing()) {
            showDialog(null);
        }
    }
    protected void showDialog(Bundle state) {
        // Each dialog starts as a negative close until a row is tapped.
        onClick(null, DialogInterface.BUTTON_NEGATIVE);
        // This snapshot lets getView below mark the row of the current value as checked.
        mColorClickedDialogEntryIndex = getValueIndex();
        final AppCompatDialog dialog;
        dialog = mDialog = new AppCompatDialog(getContext(),
                R.style.Theme_ColorSupport_ActivityDialog);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH
                && ColorOSVersionUtil.getColorOSVersionCode() >= 6) {
            // draw the system bar backgrounds and use dark navigation bar icons
            dialog.getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LIGHT_NAVIGATION_BAR is OR'd into the existing visibility bits, so flags already set
            // on the decor view are kept.
            dialog.getWindow().getDecorView().setSystemUiVisibility(dialog.getWindow().getDecorView()
                    .getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        final ListView view = (ListView) LayoutInflater.from(getContext())
                .inflate(R.layout.color_preference_listview, null);
        view.setAdapter(new CheckedItemAdapter(getContext(),
                R.layout.color_activitydialog_listview_item,
                R.id.checkedtextview, getEntries()) {
            @Override
            public View getView(int position, View convertView,
                    ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // Each time the stored row is built, the ListView is told that position is
                // checked, so single-choice mode shows it selected.
                if (position == mColorClickedDialogEntryIndex) {
                    view.setItemChecked(position, true);
                }
                return v;
            }
        });
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Order matters here: the index is stored and a positive click recorded before
                // dismiss. The dismiss then reaches onDialogClosed with a positive result. Closing
                // by back or the up arrow keeps the negative button set in showDialog.
                mColorClickedDialogEntryIndex = position;
                onClick(null, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        });
        view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialog.setContentView(view);
        // With this preference as dismiss listener, every close of the dialog passes through
        // DialogPreference.onDismiss and from there to onDialogClosed.
        dialog.setOnDismissListener(this);
        dialog.show();
        // The title and up arrow are set after show and only when the dialog has a support action
        // bar.
        if (dialog.getSupportActionBar() != null) {
            dialog.getSupportActionBar().setTitle(getDialogTitle());
            dialog.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
      }

   @Override
   public void onDismiss(DialogInterface dialog) {
       super.onDismiss(dialog);
   }

   @Override
   protected void onDialogClosed(boolean positiveResult) {
       // The superclass always gets false, so ListPreference does not write a value from its own
       // index. The write is done below with this class's index.
       super.onDialogClosed(false);
       // For example, with entry values {"a","b","c"}, tapping row 1 gives index 1 and value "b".
       // If callChangeListener returns false, the stored value stays as it was.
       if(positiveResult&&mColorClickedDialogEntryIndex >= 0 && getEntryValues() != null) {
           String value = getEntryValues()[mColorClickedDialogEntryIndex].toString();
           if (callChangeListener(value)) {
               setValue(value);
           }
       }

   }

   CharSequence mStatusText1,mStatusText2,mStatusText3;
   public CharSequence getStatusText1() {
        return mStatusText1;
    }
    public void setStatusText1(CharSequence statusText) {

        // Setting null over null, or a text equal to the current one, skips notifyChanged. Any
        // other change stores the text and triggers a rebind of the row.
        if(((statusText == null && mStatusText1 != null) || (statusText != null && !statusText.equals(mStatusText1)))) {
        mStatusText1 = statusText;
        notifyChanged();
        }
    }
    public CharSequence getStatusText2() {
        return mStatusText2;
    }
    public void setStatusText2(CharSequence statusText) {
        if(((statusText == null && mStatusText2 != null) || (statusText != null && !statusText.equals(mStatusText2)))) {
        mStatusText2 = statusText;
        notifyChanged();
        }
    }
    public CharSequence getStatusText3() {
        return mStatusText3;
    }
    public void setStatusText3(CharSequence statusText) {
        if(((statusText == null && mStatusText3 != null) || (statusText != null && !statusText.equals(mStatusText3)))) {

        mStatusText3 = statusText;
        notifyChanged();
        }
    }
    Context mContext;
    Drawable mJumpRes;
    public void setJump(Drawable res) {

        // The comparison is by reference, so passing the same Drawable object again does not
        // refresh the row.
        if(mJumpRes != res) {
            mJumpRes = res;
            notifyChanged();
         }
    }
    public void setJump(int res) {
        // The resource id is loaded through the context kept by the constructor.
        setJump(mContext.getResources().getDrawable(res));
    }
    public Drawable getJump() {

        return mJumpRes;
    }
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // Layouts without this view skip the step. Otherwise the drawable becomes the view's
        // background and the view shows, or it is gone when no drawable is set.
        View jumpView = view.findViewById(R.id.color_preference_widget_jump);
        if(jumpView != null) {
            if(mJumpRes != null) {
                jumpView.setBackgroundDrawable(mJumpRes);
                jumpView.setVisibility(View.VISIBLE);
            } else {
                jumpView.setVisibility(View.GONE);
            }
        }
        TextView statusText1 = (TextView) view
                .findViewById(R.id.color_statusText1);
        if (statusText1 != null) {
            final CharSequence s = mStatusText1;
            if (!TextUtils.isEmpty(s)) {
                statusText1.setText(s);
                statusText1.setVisibility(View.VISIBLE);
                // Only the first status text is limited, to one line with an end ellipsis, and
                // only while the jump mark is visible.
                if(jumpView != null && jumpView.getVisibility() == View.VISIBLE){
                    statusText1.setEllipsize(TextUtils.TruncateAt.END);
                    statusText1.setSingleLine(true);
                }
            } else {
                statusText1.setVisibility(View.GONE);
            }
        }

        // The second and third status texts show when they hold text and are gone when null or
        // empty, with no line limit.
        TextView statusText2 = (TextView) view
                .findViewById(R.id.color_statusText2);
        if (statusText2 != null) {
            final CharSequence s = mStatusText2;
            if (!TextUtils.isEmpty(s)) {
                statusText2.setText(s);
                statusText2.setVisibility(View.VISIBLE);
            } else {
                statusText2.setVisibility(View.GONE);
            }
        }

        TextView statusText3 = (TextView) view
                .findViewById(R.id.color_statusText3);
        if (statusText3 != null) {
            final CharSequence s = mStatusText3;
            if (!TextUtils.isEmpty(s)) {
                statusText3.setText(s);
                statusText3.setVisibility(View.VISIBLE);
            } else {
                statusText3.setVisibility(View.GONE);
            }
        }


    }
}
